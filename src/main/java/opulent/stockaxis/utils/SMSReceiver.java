/*
 * Receives SMS_RETRIEVED broadcasts, pulls a Status from the extras and maps the value of
 * status.B() to one SmsListener callback. Value 0 passes the message text, 15 calls onTimeout, and
 * 17, 13 and 7 call onError with a fixed text. Other values, other actions, and broadcasts without
 * extras or a status produce no callback.
 */
package opulent.stockaxis.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public class SMSReceiver extends BroadcastReceiver {

    /**
     * Set through setListener and may stay null; each callback is skipped when it is.
     */
    private SmsListener listener;

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            BaseBundle extras = intent.getExtras();

            Status status = null;

            if (extras != null) {
                // A missing key leaves status null, which ends handling below.
                status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            }

            if (status != null) {

                switch (status.B()) {

                    // success
                    case 0:

                        // extras is non-null here, because status can only be set when extras
                        // existed.
                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        Log.d("message===>", message);
                        if (listener != null) {
                            listener.onSmsReceived(message);
                        }
                        break;

                    // timeout
                    case 15:
                        if (listener != null) {
                            listener.onTimeout();
                        }
                        break;


                    // API not connected
                    case 17:
                        if (listener != null) {
                            listener.onError("API NOT CONNECTED");
                        }
                        break;

                    // generic error
                    case 13:
                        if (listener != null) {
                            listener.onError("SOME THING WENT WRONG");
                        }
                        break;

                    // network error
                    case 7:
                        if (listener != null) {
                            listener.onError("NETWORK ERROR");
                        }
                        break;

                }

            }

        }


    }

    /**
     * Callbacks are invoked synchronously from onReceive, at most one per broadcast.
     */
    public interface SmsListener {
        void onSmsReceived(String message);

        void onTimeout();

        void onError(String message);


    }
}
