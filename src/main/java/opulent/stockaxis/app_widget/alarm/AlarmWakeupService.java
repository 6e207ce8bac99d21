/*
 * A started service whose only job is to schedule the widget alarm each time it starts.
 * START_STICKY asks the system to recreate it after it is killed, which schedules again. Because
 * this onStartCommand does not call the base version, the older onStart is not run as well, so
 * each start schedules once.
 */
package opulent.stockaxis.app_widget.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlarmWakeupService extends Service {
    Alarm alarm = Alarm.getInstance();
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        alarm.scheduleAlarm(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Scheduling with an equal PendingIntent replaces any alarm already set, so repeated
        // starts do not stack alarms.
        alarm.scheduleAlarm(this);

        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started.
        return null;
    }
}
