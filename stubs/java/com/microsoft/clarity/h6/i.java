// Stand-in for Google Play services Tasks Task (com.google.android.gms.tasks.Task):
// c = addOnCompleteListener, q = isSuccessful, n = getResult.
package com.microsoft.clarity.h6;

public abstract class i<T> {
    public abstract i<T> c(d<T> listener);

    public abstract boolean q();

    public abstract T n();
}
