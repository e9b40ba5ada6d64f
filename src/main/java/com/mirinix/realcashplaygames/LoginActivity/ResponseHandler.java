/*
 * Takes a response, casts it to l2, and passes a non-null c() result to request.b.a. It then calls
 * callback.a with a() and b() when d() is true, or callback.b() otherwise.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class ResponseHandler implements com.tappx.a.m {

        public final com.tappx.a.m2 request;
        public final com.tappx.a.m2.c callback;

        public ResponseHandler(com.tappx.a.m2 request, com.tappx.a.m2.c callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void a(Object response) {
            // A response that is not an l2 makes this cast throw ClassCastException before request
            // or callback is touched.
            com.tappx.a.l2 clResponse = (com.tappx.a.l2) response;

            String obtainedETag = clResponse.c();
            // This call is skipped when c() returns null, so request.b.a never receives null from
            // here.
            if(obtainedETag != null) request.b.a(obtainedETag);

            boolean newDataAvailable = clResponse.d();
            if(newDataAvailable) {
                callback.a(clResponse.a(), clResponse.b());
            }
            else {
                callback.b();
            }
        }
    }
