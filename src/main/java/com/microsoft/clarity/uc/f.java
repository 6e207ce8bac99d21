package com.microsoft.clarity.uc;

import com.microsoft.clarity.models.Recommendation;

/**
 * A position of a package portfolio under the name the table fragments use: scrip code, fincode,
 * name, entry date and price, current price, % change, research report, symbol, industry, status
 * and an end date.
 */
public class f extends Recommendation {
    public f(String scripCode, String fincode, String name, String entryDate, String entryPrice,
             String currentPrice, String change, String researchReport, String symbol,
             String industry, String status, String endDate) {
        super(scripCode, fincode, name, entryDate, entryPrice, currentPrice, change, researchReport,
                symbol, industry, status, endDate);
    }
}
