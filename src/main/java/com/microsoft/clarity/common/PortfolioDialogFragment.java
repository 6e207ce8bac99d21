package com.microsoft.clarity.common;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.microsoft.clarity.p2.m;

import org.json.JSONException;
import org.json.JSONObject;

import opulent.stockaxis.MyApplication;

/**
 * Base of the dialogs that write to one of the member's portfolios: send saves through a GET on
 * the app's queue; a {"data":[{"success":"1"}]} answer closes the dialog with the given message,
 * anything else keeps it open with "Please try again".
 */
public abstract class PortfolioDialogFragment extends DialogFragment {

    protected void send(String url, String doneMessage) {
        Context context = w();
        m request = new m(0, url.replace(" ", "%20"), response -> {
            if (isSaved(response)) {
                ToastHelper.show(context, doneMessage, true);
                // A dialog the user closed, or whose screen has gone, is no longer to be dismissed;
                // one whose screen is in the background (state saved) is dismissed all the same
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            } else {
                ToastHelper.show(context, "Please try again", true);
            }
        }, error -> ToastHelper.show(context, "Please try again", true));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private static boolean isSaved(String response) {
        try {
            return "1".equals(new JSONObject(response).getJSONArray("data").getJSONObject(0).getString("success"));
        } catch (JSONException e) {
            Log.d("PortfolioDialog", e.toString());
            return false;
        }
    }

    /** The number typed in a field, 0 when it is empty or not a number. */
    protected static double number(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
