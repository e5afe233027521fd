/*
 * Static front for the game server's REST calls. Each public method takes the base URL and the
 * player's token, fetches the shared service for that URL, and forwards its arguments to the
 * matching AskService method; Retrofit turns that method's annotations into the request. The
 * cached service and its URL are the only shared state, and they are read and written only inside
 * the synchronized service method.
 */
package com.prividex.qprefieres.retrofit;

import com.prividex.qprefieres.retrofit.responses.ask.AskResponse;
import com.prividex.qprefieres.retrofit.responses.ask.ListAskResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Every call to the game server. Each one names the player by its token, runs in the background
 * and answers on the main thread through the callback.
 */
public class RetrofitAdapter {

    interface AskService {
        @GET("/asks/{id}")
        void getAsk(@Path("id") String id, @Query("token") String token, Callback<AskResponse> callback);

        @FormUrlEncoded
        @POST("/asks/{id}/votes")
        void addAskResponse(@Path("id") String id, @Field("token") String token, @Field("response") String response, Callback<AskResponse> callback);

        @FormUrlEncoded
        @POST("/asks/{id}/reports")
        void reportInadecuada(@Path("id") String id, @Field("token") String token, Callback<AskResponse> callback);

        @FormUrlEncoded
        @POST("/asks")
        void addAsk(@Field("token") String token, @Field("a") String aResponse, @Field("b") String bResponse, Callback<AskResponse> callback);

        @DELETE("/asks/{id}")
        void removeAsk(@Path("id") String id, @Query("token") String token, Callback<AskResponse> callback);

        @GET("/asks")
        void searchAsks(@Query("token") String token, @Query("q") String query, Callback<ListAskResponse> callback);

        @GET("/sugeridas")
        void getListSugeridas(@Query("token") String token, Callback<ListAskResponse> callback);
    }

    /**
     * Holds the last built service together with the base URL it was built for.
     */
    private static String serviceUrl;
    private static AskService service;

    /**
     * One service, with its thread pool, per base URL rather than one per call.
     */
    private static synchronized AskService service(String url) {
        // The URLs are compared by value. The first call always builds a service, alternating
        // between two URLs rebuilds it each time, and a null url throws here.
        if (!url.equals(serviceUrl)) {
            service = new RestAdapter.Builder().setEndpoint(url).build().create(AskService.class);
            serviceUrl = url;
        }
        return service;
    }

    public static void getAsk(String url, String token, String id, Callback<AskResponse> callback) {
        // The wrappers take token then id, while the interface takes id then token; both are
        // Strings, so a swap here would still compile.
        service(url).getAsk(id, token, callback);
    }

    /**
     * Counts a vote for option "a" or "b".
     */
    public static void addAskResponse(String url, String token, String id, String response, Callback<AskResponse> callback) {
        service(url).addAskResponse(id, token, response, callback);
    }

    public static void reportInadecuada(String url, String token, String id, Callback<AskResponse> callback) {
        service(url).reportInadecuada(id, token, callback);
    }

    /**
     * Suggests a new question owned by the token.
     */
    public static void addAsk(String url, String token, String aResponse, String bResponse, Callback<AskResponse> callback) {
        service(url).addAsk(token, aResponse, bResponse, callback);
    }

    public static void removeAsk(String url, String token, String id, Callback<AskResponse> callback) {
        service(url).removeAsk(id, token, callback);
    }

    public static void searchAsks(String url, String token, String query, Callback<ListAskResponse> callback) {
        // Retrofit leaves a null query value out of the URL.
        service(url).searchAsks(token, query, callback);
    }

    /**
     * The questions the token has suggested.
     */
    public static void getListSugeridas(String url, String token, Callback<ListAskResponse> callback) {
        service(url).getListSugeridas(token, callback);
    }
}
