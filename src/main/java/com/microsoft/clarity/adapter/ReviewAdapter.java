/*
 * Binds each PortfolioReviewItem to a row with the company name and an editable quantity, and
 * turns the done key on that field into a quantity update. On done, the typed text is checked with
 * parsedQuantity. Empty, non-numeric or zero text only shows a toast, text equal to the stored
 * quantity does nothing, and anything else goes to updateQuantity. updateQuantity builds the
 * request from the STOCK_REVIEW_2 preference and the item's stored fields, shows the activity's
 * progress and queues the request on the app's queue. A response makes the activity reload the
 * review; an error only hides the progress.
 */
package com.microsoft.clarity.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.common.PreferenceReader;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.model.PortfolioReviewItem;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.p2.StringRequest;

import java.util.ArrayList;

import opulent.stockaxis.ActivityOnce;
import opulent.stockaxis.MyApplication;
import opulent.stockaxis.PortfolioReview;
import opulent.stockaxis.R;

/**
 * The stocks added for portfolio review, a company and its quantity a row. The quantity is where a
 * stock already added is updated: a new quantity, confirmed with the keyboard's done key, is sent
 * again for that stock (STOCK_REVIEW_2, same status and date) and the list is reloaded.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
    private final PortfolioReview activity;
    private final ArrayList<PortfolioReviewItem> items;

    public ReviewAdapter(PortfolioReview activity, ArrayList<PortfolioReviewItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PortfolioReviewItem item = items.get(position);
        // Mode 0 is MODE_PRIVATE. With no stored flag the light colours are used.
        boolean light = activity.getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        holder.company.setText(item.companyName);
        holder.company.setTextColor(light ? Color.parseColor("#222222") : Color.parseColor("#ffffff"));
        holder.quantity.setText(item.quantity);
        holder.quantity.setTextColor(Color.parseColor("#396fb5"));
        // Set again on every bind so the lambda captures the item the recycled row now shows.
        holder.quantity.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other editor actions leaves them to the field's default
            // handling.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            String qty = holder.quantity.getText().toString().trim();
            // For example, "", "0" and "abc" are all refused. The comparison below is on text, so
            // typing "12" over a stored "12" sends nothing.
            if (qty.isEmpty() || parsedQuantity(qty) == 0) {
                ToastHelper.show(activity, "Please enter the quantity", true);
            } else if (!qty.equals(item.quantity)) {
                updateQuantity(item, qty);
            }
            // True consumes the done action in every outcome, the refused ones included.
            return true;
        });
    }

    /**
     * The whole string must be an int. A decimal such as "2.5", or a number beyond int range,
     * throws and maps to 0.
     */
    public static int parsedQuantity(String qty) {
        try {
            return Integer.parseInt(qty);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void updateQuantity(PortfolioReviewItem item, String qty) {
        // Each & in the company name is turned into %26 so it does not split the query. The item's
        // stored date and status are sent unchanged alongside the new quantity.
        String url = new PreferenceReader(activity).getString("STOCK_REVIEW_2", "") + g40.a + "&Email=" + g40.b + "&Mobile=" + g40.c
                + "&CompCode=" + item.compCode + "&Compname=" + item.companyName.replace("&", "%26") + "&UserID=" + activity.userId
                + "&Qty=" + qty + "&Refer=Android&Fincode=" + item.finCode + "&CID=" + ActivityOnce.memberId
                + "&StockType=" + (g40.i ? "Paid" : "Free") + "&Date=" + item.date + "&Status=" + item.status;
        activity.showProgress();
        // Spaces and plus signs are escaped across the whole finished URL, which includes the base
        // taken from preferences.
        MyApplication.getInstance().addToRequestQueue(new StringRequest(0, url.replace(" ", "%20").replace("+", "%2B"),
                response -> activity.loadPortfolioReview(), error -> activity.hideProgress()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView company;
        final EditText quantity;

        ViewHolder(View itemView) {
            super(itemView);
            company = itemView.findViewById(R.id.tvReviewCompany);
            quantity = itemView.findViewById(R.id.etReviewQty);
        }
    }
}
