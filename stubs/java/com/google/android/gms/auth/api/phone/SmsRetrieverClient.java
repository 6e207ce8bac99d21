// Stand-in for Google Play services SmsRetrieverClient
// (com.google.android.gms.auth.api.phone.SmsRetrieverClient). Starting the retriever is a device
// service that succeeds at once; a matching SMS then arrives as an SMS_RETRIEVED broadcast.
package com.google.android.gms.auth.api.phone;

import com.microsoft.clarity.h6.ResultTask;
import com.microsoft.clarity.h6.i;

public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    public i<Void> startSmsRetriever() {
        return new ResultTask<>(null);
    }
}
