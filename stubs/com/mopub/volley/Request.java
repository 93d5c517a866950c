// A small stand-in for the MoPub SDK's copy of Volley, not the real SDK: a request is only an
// object that queues and caches hold; nothing is ever sent.
package com.mopub.volley;

public class Request {
}
