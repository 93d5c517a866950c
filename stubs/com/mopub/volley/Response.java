// A small stand-in for the MoPub SDK's copy of Volley, not the real SDK: only the two callbacks a
// request reports to, its result or its error.
package com.mopub.volley;

public class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
