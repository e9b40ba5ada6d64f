// Stand-in for the ad SDK's (minified) request owner; c is its listener, told whether the request succeeded.
package com.tappx.a;

public class k2 {

    public interface c {
        void a(boolean success);
    }
}
