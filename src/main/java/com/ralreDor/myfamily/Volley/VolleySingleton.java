/*
 * Keeps one Volley request queue per application context, and can rewrite every request URL to
 * another server named by a system property.
 */
package com.ralreDor.myfamily.Volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * One request queue for the application. When the system property "myfamily.server" holds a base
 * URL (such as http://127.0.0.1:8080), every request's scheme and host are replaced by it.
 */
public class VolleySingleton {
    private static VolleySingleton mInstance;
    private final Context mCtx;
    private final RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        mCtx = context.getApplicationContext();
        final String server = System.getProperty("myfamily.server");
        HurlStack stack = new HurlStack(server == null ? null : new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return originalUrl.replaceFirst("^[a-zA-Z]+://[^/]+", server);
            }
        });
        mRequestQueue = Volley.newRequestQueue(mCtx, stack);
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        // A different application context, as in a later Robolectric test with a new Application,
        // stops the old queue's threads and builds a new instance that reads the property again.
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            if (mInstance != null) {
                mInstance.mRequestQueue.stop();
            }
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
