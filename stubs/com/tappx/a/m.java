// Stand-in for the ad SDK's (minified) result listener: a(result) hears one result.
package com.tappx.a;

public interface m {
    void a(Object result);
}
