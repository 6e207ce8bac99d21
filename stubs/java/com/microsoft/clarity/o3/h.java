// Stand-in for Glide's Target (com.bumptech.glide.request.target.Target, minified o3.h): what a load
// delivers into; only passed to request listeners here.
package com.microsoft.clarity.o3;

public interface h<R> {
}
