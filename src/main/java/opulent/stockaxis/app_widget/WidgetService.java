/*
 * Gives the list widget its RemoteViewsFactory, built as an `a` from the application context and
 * the binding intent.
 */
package opulent.stockaxis.app_widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.microsoft.clarity.qc.a;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new a(getApplicationContext(), intent);
    }
}
