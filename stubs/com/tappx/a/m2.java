// Stand-in for the ad SDK's (minified) configuration request: b keeps the last ETag (b.a(eTag)
// records it); c hears the outcome: a(data, headers) new data, b() none new, a() done.
package com.tappx.a;

import java.util.Map;

public class m2 {
    public final a b = new a();

    public static class a {
        public String eTag;

        public void a(String eTag) {
            this.eTag = eTag;
        }
    }

    public interface c {
        void a(String data, Map<String, String> headers);

        void b();

        void a();
    }
}
