/*
 * Binds invoice records j to rows of item_invoice. The holder a finds the date, number, amount and
 * download views once, and onBindViewHolder fills them from the invoice's date, number and total
 * fields. The three text cells share one colour picked by the theme flag, read from prefs on every
 * bind. The download cell gets a click that builds a view intent for the invoice's PDF.
 */
package com.microsoft.clarity.pc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.uc.j;

import java.util.ArrayList;

import opulent.stockaxis.R;

/**
 * The member's invoices, one row each under the header Date, Invoice No., Amount, Download. The
 * download opens the invoice's PDF (by its order number) in whatever app views PDFs, as the
 * payment receipt does.
 */
public class n extends RecyclerView.Adapter<n.a> {
    private final Context context;
    private final ArrayList<j> invoices;

    public n(Context context, ArrayList<j> invoices) {
        this.context = context;
        this.invoices = invoices;
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        j invoice = invoices.get(position);
        boolean light = context.getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        int color = light ? Color.parseColor("#222222") : Color.parseColor("#aeaeae");
        holder.date.setText(invoice.invoiceDate);
        holder.number.setText(invoice.invoiceNo);
        // The amount is shown as given, with no formatting.
        holder.amount.setText(invoice.totalAmount);
        holder.date.setTextColor(color);
        holder.number.setTextColor(color);
        holder.amount.setTextColor(color);
        holder.download.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The invoice's uniqueNumber, not its invoiceNo, is the order number sent in the
            // query.
            intent.setDataAndType(Uri.parse("https://www.payments.example/DownloadPDF/InvoiceToPDF?orderNo=" + invoice.uniqueNumber), "application/pdf");
            // The context may not be an activity, and starting an activity from a non-activity
            // context needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without an app that handles PDF views, startActivity throws
            // ActivityNotFoundException; the catch logs it and the tap does nothing.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public static class a extends RecyclerView.ViewHolder {
        final TextView date, number, amount, download;

        a(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tvInvoiceDate);
            number = itemView.findViewById(R.id.tvInvoiceNumber);
            amount = itemView.findViewById(R.id.tvInvoiceAmount);
            download = itemView.findViewById(R.id.tvInvoiceDownload);
        }
    }
}
