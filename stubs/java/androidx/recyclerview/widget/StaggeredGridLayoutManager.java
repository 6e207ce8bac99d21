// Stand-in for AndroidX StaggeredGridLayoutManager (androidx.recyclerview.widget.StaggeredGridLayoutManager):
// lays the items out in spanCount equal spans, each item going to the shortest span, and scrolls along
// the orientation.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spans = spanCount;
        this.orientation = orientation;
    }
}
