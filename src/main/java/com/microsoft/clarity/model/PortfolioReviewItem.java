package com.microsoft.clarity.model;

import java.io.Serializable;

/**
 * One stock sent for portfolio review, as the review list returns it. It travels to the result
 * screen as the serializable "CompanyList" extra.
 */
public class PortfolioReviewItem implements Serializable {
    public String status;
    public String email;
    public String finCode;
    public String mobile;
    public String date;
    public String name;
    public String compCode;
    public String refer;
    public String stockId;
    public String userId;
    public String quantity;
    public String companyName;
    public String cid;
    public String extra;

    public PortfolioReviewItem(String status, String email, String finCode, String mobile, String date,
                               String name, String compCode, String refer, String stockId, String userId,
                               String quantity, String companyName, String cid, String extra) {
        this.status = status;
        this.email = email;
        this.finCode = finCode;
        this.mobile = mobile;
        this.date = date;
        this.name = name;
        this.compCode = compCode;
        this.refer = refer;
        this.stockId = stockId;
        this.userId = userId;
        this.quantity = quantity;
        this.companyName = companyName;
        this.cid = cid;
        this.extra = extra;
    }

    /** A stock known only by its name and quantity, as the watchlist sends it for review. */
    public PortfolioReviewItem(String companyName, String quantity) {
        this(null, null, null, null, null, null, null, null, null, null, quantity, companyName, null, null);
    }
}
