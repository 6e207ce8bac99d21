// Stand-in for Google Play services Tasks OnCompleteListener (com.google.android.gms.tasks.OnCompleteListener).
package com.microsoft.clarity.h6;

public interface d<T> {
    void onComplete(i<T> task);
}
