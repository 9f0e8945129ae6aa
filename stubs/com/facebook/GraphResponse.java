// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): the outcome of a Graph API request.
package com.facebook;

import java.net.HttpURLConnection;
import org.json.JSONArray;
import org.json.JSONObject;

public final class GraphResponse {
    private final GraphRequest request;
    private final HttpURLConnection connection;
    private final String rawResponse;
    private final JSONObject jsonObject;
    private final JSONArray jsonArray;
    /** The error, or null for a successful response. */
    public final FacebookRequestError c;

    private GraphResponse(GraphRequest request, HttpURLConnection connection, String rawResponse,
                          JSONObject jsonObject, JSONArray jsonArray, FacebookRequestError error) {
        this.request = request;
        this.connection = connection;
        this.rawResponse = rawResponse;
        this.jsonObject = jsonObject;
        this.jsonArray = jsonArray;
        this.c = error;
    }

    public GraphResponse(GraphRequest request, HttpURLConnection connection, FacebookRequestError error) {
        this(request, connection, null, null, null, error);
    }

    public GraphResponse(GraphRequest request, HttpURLConnection connection, String rawResponse,
                         JSONObject jsonObject) {
        this(request, connection, rawResponse, jsonObject, null, null);
    }

    public GraphResponse(GraphRequest request, HttpURLConnection connection, String rawResponse,
                         JSONArray jsonArray, FacebookRequestError error) {
        this(request, connection, rawResponse, null, jsonArray, error);
    }

    /** The answer's JSON object, or null. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        String status;
        try {
            status = connection != null ? String.valueOf(connection.getResponseCode()) : "unknown";
        } catch (java.io.IOException e) {
            status = "unknown";
        }
        Object body = jsonObject != null ? jsonObject : jsonArray != null ? jsonArray : rawResponse;
        return "{Response:  responseCode: " + status + ", graphObject: " + body + ", error: " + c + "}";
    }
}
