/*
 * Runs a repeating wake-up alarm that targets this receiver and, on each firing, asks
 * WidgetProvider to refresh its list. scheduleAlarm and cancelAlarm each build the same
 * PendingIntent (explicit Alarm intent, request code 0, FLAG_IMMUTABLE), and that equality is what
 * lets a cancel find the scheduled alarm. The class keeps no fields of its own beyond the shared
 * instance.
 */
package opulent.stockaxis.app_widget.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import opulent.stockaxis.app_widget.WidgetProvider;

public class Alarm extends BroadcastReceiver {
    private static Alarm instance = null;
    public static Alarm getInstance(){

        if(instance==null){
            instance = new Alarm();
        }
        return instance;
    }
    public void cancelAlarm(Context context) {
        // Must match scheduleAlarm's intent, request code and flags exactly, or the cancel finds
        // nothing to remove.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0,
                new Intent(context, Alarm.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(sender); // A no-op when no scheduled alarm matches this PendingIntent.
        }
    }

    public void scheduleAlarm(Context context){
        // 15 * 60 * 1000 = 900000 ms.
        final long interval = 15 * 60 * 1000; // 15 minutes in milliseconds
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, Alarm.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (am != null) {
            // The first trigger of 900000 ms is read as wall-clock time since the epoch, which is
            // long past, so the first firing comes at once and later ones about every 15 minutes;
            // inexact repeating lets the system shift them.
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, interval, interval, sender);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The partial wake lock keeps the CPU up while the refresh broadcast goes out; the
        // 10-minute timeout is a ceiling in case release is never reached.
        PowerManager pm =  (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = null;
        if(pm!=null) {
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "STOCKAXIS:MYALARM");
        }
        if(wl!=null) {
            wl.acquire(10*60*1000L /*10 minutes*/);
        }

        // Refresh widget (we already have a Context)
       WidgetProvider.sendUpdateBroadcast(context);
        // sendBroadcast returns without waiting for the provider, so the lock is released right
        // after sending.
        if(wl!=null) {
            wl.release();
        }
    }
}
