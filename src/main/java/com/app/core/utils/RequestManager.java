/*
 * Keeps a single Volley queue for each application context. getInstance rebuilds the queue only
 * when it is given a different application context, and stops the old queue first. Every request
 * goes through a HurlStack whose UrlRewriter reads the api.base system property each time a
 * request is sent, so the property can be changed while the app runs.
 */
package com.app.core.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the app. When the system property api.base is set (e.g.
 * http://127.0.0.1:8080), each URL's scheme and host are replaced with it.
 */
public class RequestManager {
    private static RequestManager instance;
    private final Context context;
    private final RequestQueue queue;

    private RequestManager(Context context) {
        this.context = context;
        queue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                String base = System.getProperty("api.base");
                return base == null ? url : url.replaceFirst("^[a-z]+://[^/]+", base);
            }
        }));
    }

    /**
     * synchronized keeps two threads from each creating and then dropping a queue.
     */
    public static synchronized RequestManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            // Stopping the replaced queue halts its dispatch threads before the new queue takes
            // over.
            if (instance != null) instance.queue.stop();
            instance = new RequestManager(app);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        queue.add(request);
    }
}
