// Stand-in for Glide's DataSource (com.bumptech.glide.load.DataSource, minified u2.a): where a
// loaded resource came from.
package com.microsoft.clarity.u2;

public enum a {
    LOCAL,
    REMOTE
}
