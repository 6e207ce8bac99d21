/*
 * Fills the dialog from its arguments, then routes both buttons to save with the trade type. save
 * validates the two fields and hands the built URL and a success message to
 * PortfolioDialogFragment.send. Validation runs at tap time through number, so commas are dropped
 * and empty or non-numeric text counts as 0. save reads the arguments again, so portfID, fincode,
 * bsecode, comname and portName must still be present when a button is tapped.
 */
package com.microsoft.clarity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import opulent.stockaxis.ActivityOnce;
import opulent.stockaxis.R;

/**
 * Buy or sell one stock in one of the member's portfolios. Arguments: sCODE, comname, bsecode,
 * fincode, title (the last traded price, prefilled as the price), portfID, portName and quantity
 * (prefilled when above 0). Buy and Sell save the trade for the portfolio.
 */
public class BuySellDialogFragment extends PortfolioDialogFragment {

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_sell, container, false);
        Bundle args = u();
        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText(args.getString("comname"));
        ((TextView) view.findViewById(R.id.tvDialogPortfolio)).setText(args.getString("portName"));
        EditText price = view.findViewById(R.id.etPrice);
        EditText quantity = view.findViewById(R.id.etQuantity);
        price.setText(args.getString("title"));
        // getDouble gives 0 when quantity is absent, so the field is left empty in that case.
        if (args.getDouble("quantity") > 0) {
            // Strips the trailing zeros and prints without an exponent, e.g. 25.0 as "25" and
            // 100.0 as "100" rather than "1E+2".
            quantity.setText(BigDecimal.valueOf(args.getDouble("quantity")).stripTrailingZeros().toPlainString());
        }
        view.findViewById(R.id.btnBuy).setOnClickListener(v -> save("Buy", price, quantity));
        view.findViewById(R.id.btnSell).setOnClickListener(v -> save("Sell", price, quantity));
        return view;
    }

    private void save(String type, EditText priceField, EditText quantityField) {
        double price = number(priceField.getText().toString());
        double quantity = number(quantityField.getText().toString());
        // Quantity is checked before price, so when both are invalid only the quantity toast
        // appears.
        if (quantity <= 0) {
            ToastHelper.show(w(), "Please enter a valid quantity", true);
            return;
        }
        if (price <= 0) {
            ToastHelper.show(w(), "Please enter a valid price", true);
            return;
        }
        Bundle args = u();
        // Qty and Price are joined as doubles, e.g. a typed "1,250" becomes 1250.0 in the URL.
        send(new PreferenceReader(w()).getString("BASE_URL", "") + "save&activity=portfoliotransaction&CID=" + ActivityOnce.memberId
                + "&PFUCC=" + args.getString("portfID") + "&Fincode=" + args.getString("fincode") + "&Scripcode=" + args.getString("bsecode")
                + "&Type=" + type + "&Qty=" + quantity + "&Price=" + price,
                type + " of " + args.getString("comname") + " saved in " + args.getString("portName"));
    }
}
