/*
 * Sets up each home-screen list widget and keeps its list data fresh. onUpdate builds one
 * RemoteViews per widget id: a list fed by WidgetService, a tap template that opens
 * WatchListScreen, and a refresh button that broadcasts updateListAction back to this provider.
 * onReceive answers that action, and ACTION_APPWIDGET_UPDATE, by telling every instance's
 * lvAppWidgets to reload its data. onEnabled starts the repeating Alarm and onDisabled cancels it,
 * and that Alarm calls sendUpdateBroadcast on each firing, which closes the loop.
 */
package opulent.stockaxis.app_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import opulent.stockaxis.R;
import opulent.stockaxis.WatchListScreen;
import opulent.stockaxis.app_widget.alarm.Alarm;

public class WidgetProvider extends AppWidgetProvider {
    /**
     * Action set on the refresh button's broadcast in onUpdate; onReceive compares it
     * case-insensitively.
     */
    public static String updateListAction = "UPDATE_LIST";

    /**
     * The explicit component means only this provider receives it; the intent carries no widget id
     * extras, so its effect comes from the list refresh in onReceive.
     */
    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setComponent(new ComponentName(context, WidgetProvider.class));
        context.sendBroadcast(intent);
    }

    /**
     * Covers every placed instance at once; if none exist the id array is empty and the notify
     * call has nothing to touch.
     */
    private void refreshWidgetList(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvAppWidgets);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.i("WidgetProvider ", " url onAppWidgetOptionsChanged ");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.i("WidgetProvider ", " url onDeleted ");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.i("WidgetProvider ", " url onDisabled ");

        Alarm.getInstance().cancelAlarm(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.i("WidgetProvider ", " url onEnabled ");

        Alarm.getInstance().scheduleAlarm(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both branches end in the same data reload; the base class still gets the intent
        // afterwards.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            refreshWidgetList(context);
        } else if (action.equalsIgnoreCase(updateListAction)) {
            refreshWidgetList(context);
        }
        Log.e("onReceive", "onReceive");
        // AppWidgetProvider's onReceive is what dispatches to onUpdate, onEnabled, onDisabled and
        // the other callbacks, so it must stay.
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.i("WidgetProvider ", " url onRestored ");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        Log.e("app widget id - ", "" + appWidgetIds.length);
        // Each widget id gets its own RemoteViews, because the remote adapter is bound per id.
        for (int i = 0; i < appWidgetIds.length; ++i) {

            Intent serviceIntent = new Intent(context, WidgetService.class);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.collection_widget);
            // The list's rows come from WidgetService's factory; tvErrorText is shown instead
            // while the adapter has no items.
            views.setRemoteAdapter(appWidgetIds[i], R.id.lvAppWidgets, serviceIntent);
            views.setEmptyView(R.id.lvAppWidgets, R.id.tvErrorText);

            Intent toastIntent = new Intent(context, WatchListScreen.class);
            // FLAG_MUTABLE lets each row's fill-in intent add its extras to this shared template
            // before it opens WatchListScreen.
            PendingIntent toastPendingIntent = PendingIntent.getActivity(context, 0, toastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            views.setPendingIntentTemplate(R.id.lvAppWidgets, toastPendingIntent);

            Intent actionIntent = new Intent(context, WidgetProvider.class);
            actionIntent.setAction(updateListAction);
            // Request code 0 and the same action make every widget reuse one broadcast
            // PendingIntent, which FLAG_UPDATE_CURRENT refreshes rather than duplicates.
            views.setOnClickPendingIntent(R.id.ivUpdateList, PendingIntent.getBroadcast(context, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
