/*
 * Turns touches on a RecyclerView into item click and long-press callbacks by passing each
 * intercepted event through a GestureDetector. Method b looks up the child under the touch and
 * reports a click when the detector signals a completed tap. The detector's own onLongPress
 * reports long presses. Both report the child view and the position from e0.
 */
package opulent.stockaxis;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchListener implements RecyclerView.t {


    private ItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // Returning true makes the detector's onTouchEvent return true on tap-up, and b
                // uses that as its click signal.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.R(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.e0(child));
                }
            }
        });
    }

    @Override
    public void a(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public boolean b(RecyclerView rv, MotionEvent e) {

        View child;
        // The child is looked up before the detector sees the event, so a tap that lands between
        // items reports nothing.
        child = rv.R(e.getX(), e.getY());
        if (gestureDetector.onTouchEvent(e) && child != null && listener != null) {
            listener.onItemClick(child, rv.e0(child));
        }
        // Returning false leaves the event with the RecyclerView and its children.
        return false;
    }

    @Override
    public void c( boolean disallowIntercept) {
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


}
