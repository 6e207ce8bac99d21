// Stand-in for Google Analytics v4 GoogleAnalytics (com.google.android.gms.analytics.GoogleAnalytics):
// k = getInstance, m = newTracker(int xmlRes), which reads ga_trackingId from the tracker xml.
package com.microsoft.clarity.p4;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class d {
    private static d instance;
    private final Context context;

    private d(Context context) {
        this.context = context;
    }

    public static synchronized d k(Context context) {
        if (instance == null) {
            instance = new d(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Only ga_trackingId is read; Google Analytics also applies the other tracker settings in the
     * xml, such as the sample rate or auto activity tracking.
     */
    public i m(int xmlRes) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad tracker configuration", e);
        }
        return new i(trackingId);
    }
}
