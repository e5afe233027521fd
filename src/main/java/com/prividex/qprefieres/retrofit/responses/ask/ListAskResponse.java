package com.prividex.qprefieres.retrofit.responses.ask;

import com.prividex.qprefieres.models.Ask;

import java.util.ArrayList;

/**
 * Server reply that carries a list of questions.
 */
public class ListAskResponse {

    /**
     * Starts empty, so code that builds one directly never sees null.
     */
    private ArrayList<Ask> asks = new ArrayList<>();

    public ArrayList<Ask> getAsks() {
        return asks;
    }
}
