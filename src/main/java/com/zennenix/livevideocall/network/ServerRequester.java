/*
 * Each request shows the optional progress dialog on the calling thread. A new thread then POSTs
 * the body as UTF-8 JSON, reads the status code and the whole response, and parses it. The outcome
 * is posted to a main-looper Handler, which dismisses the dialog and calls the listener only when
 * parsing produced an object. The id and type go back unchanged, so one listener can tell requests
 * apart.
 */
package com.zennenix.livevideocall.network;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs JSON to the chat server off the main thread and hands the JSON answer to the listener on
 * the main thread. A failed request is only logged.
 */
public class ServerRequester {

    /**
     * status carries the HTTP response code, boxed as an Integer; id and type are the values given
     * to request.
     */
    public interface ResponseListener {
        void onResponse(String id, JSONObject jsonObject, Object status, RequestTypes.RequestType requestType);
    }

    private static final String TAG = ServerRequester.class.getSimpleName();
    private final ResponseListener listener;
    private final ProgressDialog progressDialog;
    /**
     * Bound to the main looper, so delivery reaches the UI thread whichever thread started the
     * request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * progressDialog may be null: then nothing is shown while a request runs.
     */
    public ServerRequester(ResponseListener listener, ProgressDialog progressDialog) {
        this.listener = listener;
        this.progressDialog = progressDialog;
    }

    public void request(final String url, final JSONObject body, final String id, final RequestTypes.RequestType type) {
        if (progressDialog != null) {
            // Shown before the worker starts; the matching dismiss comes later through deliver, on
            // the main thread.
            progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                // Stays 0 if the request fails before a response code is read.
                int status = 0;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // For codes of 400 and above, getInputStream throws IOException, so answer
                    // stays null and the listener is not called.
                    status = connection.getResponseCode();
                    answer = new JSONObject(readAll(connection.getInputStream()));
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "Request to " + url + " failed", e);
                }
                // Reached on both the success path and the caught-failure path, so the dialog is
                // dismissed either way.
                deliver(id, answer, status, type);
            }
        }).start();
    }

    private void deliver(final String id, final JSONObject answer, final int status, final RequestTypes.RequestType type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A null answer means the request or the parse failed; the dialog still closes,
                // but the listener hears nothing.
                if (answer != null) {
                    listener.onResponse(id, answer, status, type);
                }
            }
        });
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then decodes all the bytes at
     * once as UTF-8, so a character split across two chunks still decodes correctly.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
