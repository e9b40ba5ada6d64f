// Stand-in for the ad SDK's (minified) typed response listener: a(response) hears one response.
package com.tappx.a;

public interface h<T> {
    void a(T response);
}
