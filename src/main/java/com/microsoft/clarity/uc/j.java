/*
 * Holds one invoice as eighteen immutable strings, set once by the constructor and never changed;
 * the class has no behaviour.
 */
package com.microsoft.clarity.uc;

/** One invoice of the member, as the invoice list (GET_INVOICE) returns it. */
public class j {
    /**
     * Amounts, tax parts and dates all stay as text exactly as given, null included, so any sum or
     * date comparison needs the caller to parse them.
     */
    public final String stateGSTN, serviceTax, email, stateCodeGSTN, invoiceNo, totalAmount, gstID, gstinCus, mobile, name,
            addresses, sGST, cGST, invoiceDate, iGST, packageDetails, uniqueNumber, paymentMode;

    /**
     * The parameters are all adjacent Strings, so swapping two arguments still compiles; callers
     * must follow this exact order.
     */
    public j(String stateGSTN, String serviceTax, String email, String stateCodeGSTN, String invoiceNo, String totalAmount,
             String gstID, String gstinCus, String mobile, String name, String addresses, String sGST, String cGST,
             String invoiceDate, String iGST, String packageDetails, String uniqueNumber, String paymentMode) {
        this.stateGSTN = stateGSTN;
        this.serviceTax = serviceTax;
        this.email = email;
        this.stateCodeGSTN = stateCodeGSTN;
        this.invoiceNo = invoiceNo;
        this.totalAmount = totalAmount;
        this.gstID = gstID;
        this.gstinCus = gstinCus;
        this.mobile = mobile;
        this.name = name;
        this.addresses = addresses;
        this.sGST = sGST;
        this.cGST = cGST;
        this.invoiceDate = invoiceDate;
        this.iGST = iGST;
        this.packageDetails = packageDetails;
        this.uniqueNumber = uniqueNumber;
        this.paymentMode = paymentMode;
    }
}
