// A small stand-in for the MoPub SDK's copy of Volley, not the real SDK: the error a failed
// request reports.
package com.mopub.volley;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
