package com.prividex.qprefieres.retrofit.responses.ask;

import com.prividex.qprefieres.models.Ask;

/**
 * Server reply that carries one question.
 */
public class AskResponse {

    /**
     * Stays null when the reply carries no ask.
     */
    private Ask ask;

    public Ask getAsk() {
        return ask;
    }
}
