/*
 * Turns "left" or "right" intents into activity launches. For either action, onHandleIntent posts
 * a Runnable to the main looper that loads the class named in the matching extra by reflection. It
 * then starts that class as an activity, forwarding the optional "parameter" extra. Intents with
 * any other action are ignored.
 */
package opulent.stockaxis.utils;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super("notificationIntentService");
    }


    @Override
    protected void onHandleIntent(final Intent receivedIntent) {
        if (receivedIntent == null) {
            return;
        }
        String action = receivedIntent.getAction();
        // A missing action throws NullPointerException here. An action other than the two cases
        // falls through the switch and does nothing.
        Objects.requireNonNull(action);

        switch (action) {
            case "left":
                // onHandleIntent runs on the IntentService worker thread, so the launch is posted
                // to the main thread. The Runnable captures receivedIntent and reads its extras
                // only when it runs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String value = receivedIntent.getStringExtra("leftClassName");
                        String sp = receivedIntent.getStringExtra("parameter");
                        if (value != null) {
                            Class<?> clazz = null;
                            try {
                                clazz = Class.forName(value);
                                Intent intent = new Intent(getApplicationContext(), clazz);
                                // NEW_TASK is needed to start an activity from the application
                                // context. CLEAR_TOP with SINGLE_TOP reuses a running instance of
                                // the target, clearing activities above it, rather than creating
                                // another.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("classname", "Notification");
                                if (sp != null) {
                                    intent.putExtra("parameter", sp);
                                }
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                // An unknown class name is only logged, so nothing is launched.
                                e.printStackTrace();
                            }
                        }
                    }
                });

                break;

            case "right":
                // Same steps as "left", but the class name comes from "rightClassName".
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String value1 = receivedIntent.getStringExtra("rightClassName");
                        String sp1 = receivedIntent.getStringExtra("parameter");
                        if (value1 != null) {
                            Class<?> clazz1 = null;
                            try {
                                clazz1 = Class.forName(value1);
                                Intent intent1 = new Intent(getApplicationContext(), clazz1);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent1.putExtra("classname", "Notification");
                                if (sp1 != null) {
                                    intent1.putExtra("parameter", sp1);
                                }
                                startActivity(intent1);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                break;
        }

    }
}
