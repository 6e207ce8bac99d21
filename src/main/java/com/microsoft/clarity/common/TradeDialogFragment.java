/*
 * Builds the dialog view with the company name as its title. When Create is tapped, it sends one
 * request that creates the named portfolio holding the stock, identified by its fincode, and
 * passes the confirmation message along with that request.
 */
package com.microsoft.clarity.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import opulent.stockaxis.ActivityOnce;
import opulent.stockaxis.R;

/**
 * Adds one stock to a new portfolio of the member's: the name is typed in, and the portfolio is
 * created holding the stock. Arguments: sCODE, comname, bsecode, fincode.
 */
public class TradeDialogFragment extends PortfolioDialogFragment {

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_trade, container, false);
        Bundle args = u();
        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText(args.getString("comname"));
        EditText name = view.findViewById(R.id.etPortfolioName);
        view.findViewById(R.id.btnCreate).setOnClickListener(v -> {
            // Trimming makes a name of only spaces count as empty, so it stops at the toast and
            // nothing is sent.
            String portfolioName = name.getText().toString().trim();
            if (portfolioName.isEmpty()) {
                ToastHelper.show(w(), "Please enter a portfolio name", true);
                return;
            }
            // BASE_URL is read again on each click. The name is percent-encoded, so "My Picks"
            // goes out as PFName=My%20Picks, while the member id and fincode are appended as they
            // are.
            send(new PreferenceReader(w()).getString("BASE_URL", "") + "save&activity=createportfolio&CID=" + ActivityOnce.memberId
                    + "&PFName=" + Uri.encode(portfolioName) + "&Fincode=" + args.getString("fincode"),
                    "Stock has been added in Portfolio");
        });
        return view;
    }
}
