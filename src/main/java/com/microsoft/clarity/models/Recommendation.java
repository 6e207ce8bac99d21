package com.microsoft.clarity.models;

/**
 * One recommendation of an advisory package: the company, when and at what price it was
 * recommended, the price it was booked at (or stands at now) and the gain or loss in percent.
 */
public class Recommendation {
    public final String id;
    public final String fincode;
    public final String compName;
    public final String recDate;
    public final String recPrice;
    public final String bookedPrice;
    public final String plPercentage;
    public final String resRep;
    public final String symbol;
    public final String industry;
    public final String recommendationStatus;
    public final String bookedDate;

    public Recommendation(String id, String fincode, String compName, String recDate, String recPrice,
                          String bookedPrice, String plPercentage, String resRep, String symbol,
                          String industry, String recommendationStatus, String bookedDate) {
        this.id = id;
        this.fincode = fincode;
        this.compName = compName;
        this.recDate = recDate;
        this.recPrice = recPrice;
        this.bookedPrice = bookedPrice;
        this.plPercentage = plPercentage;
        this.resRep = resRep;
        this.symbol = symbol;
        this.industry = industry;
        this.recommendationStatus = recommendationStatus;
        this.bookedDate = bookedDate;
    }
}
