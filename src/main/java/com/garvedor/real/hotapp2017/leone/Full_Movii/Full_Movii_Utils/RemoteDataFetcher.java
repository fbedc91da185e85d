package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * Runs a GET on the shared Volley queue and reports the outcome as a local broadcast with
 * AppState.BROADCAST_ACTION, or the action it was given. The caller must register a receiver
 * before calling execute.
 */
public class RemoteDataFetcher {
    private static final String TAG = "GetRemoteData";
    private Context context;
    private String url;
    private String action = AppState.BROADCAST_ACTION;

    public RemoteDataFetcher(Context context, String url) {
        this.context = context;
        this.url = url;
        Log.e("url", this.url);
    }

    /**
     * Broadcasts the result with this action instead, for a receiver that must not take the
     * result of another fetch running at the same time.
     */
    public RemoteDataFetcher(Context context, String url, String action) {
        this(context, url);
        this.action = action;
    }

    /**
     * Receivers read EXTRA_STATUS first. On failure, EXTRA_RESPONSE holds the error text rather
     * than a response body.
     */
    private void broadcastResult(int status, String response) {
        Intent intent = new Intent(action);
        intent.putExtra(AppState.EXTRA_STATUS, status);
        intent.putExtra(AppState.EXTRA_RESPONSE, response);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns at once. The result arrives later through Volley's main-thread delivery, as a
     * broadcast.
     */
    public void execute() {
        RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();

        StringRequest request = new StringRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            broadcastResult(AppState.STATUS_SUCCESS, response.toString());
                        }
                    },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("error", error.toString());

                                broadcastResult(AppState.STATUS_FAILURE, error.toString());
                            }
                        });
        // 30 s timeout per attempt, plus Volley's default retries and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
        }
    }
