package com.facebook;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a batch of Graph requests ({@link d0_2}) off the main thread, one after another in batch
 * order; each request's callback hears of its response as it comes.
 */
@SuppressWarnings("deprecation")
public class c0_2 extends AsyncTask<Void, Void, List<GraphResponse>> {
    private final d0_2 requests;

    public c0_2(d0_2 requests) {
        this.requests = requests;
    }

    @Override
    protected List<GraphResponse> doInBackground(Void... params) {
        List<GraphResponse> responses = new ArrayList<>(requests.size());
        for (GraphRequest request : requests.d) {
            responses.add(request.c());
        }
        return responses;
    }
}
