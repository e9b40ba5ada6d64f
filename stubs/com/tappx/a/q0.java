// Stand-in for the ad SDK's (minified) value computed off the caller's thread: a subclass's a()
// computes it, and the field a holds it once computed.
package com.tappx.a;

public class q0 {

    public static class b {

        public static class a {

            public abstract static class a_2 {
                public Object a;

                public abstract Object a();
            }
        }
    }
}
