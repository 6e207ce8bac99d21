// Stand-in for Glide's GlideException (com.bumptech.glide.load.engine.GlideException, minified x2.q):
// why a load failed.
package com.microsoft.clarity.x2;

public class q extends Exception {
    public q(String message, Throwable cause) {
        super(message, cause);
    }
}
