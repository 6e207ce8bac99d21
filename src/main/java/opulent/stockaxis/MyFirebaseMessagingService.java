/*
 * Turns incoming push messages into system notifications that open an app screen, a store page or
 * a web page. q restores saved profile values into static fields, advances
 * ActivityOnce.sessionCount, then posts either a plain notification built from remoteMessage.B()
 * or, from the data map of remoteMessage.A(), whatever handleDataPayload chooses.
 * handleDataPayload picks one of the seven show* methods by the customNotification flag, weburl,
 * classname and whether downloadBitmap returns an image. Every show* method posts under the
 * counter value it receives, and uses that value as the PendingIntent request code as well. Screen
 * names are mapped to activity classes by one table repeated in several places, with
 * resolveActivityClass as the fallback for names not in it.
 */
package opulent.stockaxis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.g;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.u;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.k10;
import com.microsoft.clarity.oc.tm;
import com.microsoft.clarity.x3.b;

import opulent.stockaxis.utils.NotificationIntentService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Aside from notificationHelper, the class keeps no per-message state: each show* method gets what
 * it needs as arguments, and the static ActivityOnce.sessionCount supplies the notification id.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every channel and builder in this class uses this id. On API 26+, createNotificationChannel
     * with an id that already exists only updates its name and description, so the importance,
     * lights and vibration set in the show* methods take effect only when the channel is first
     * created on a device.
     */
    String channelId = "StockAxis";
    CharSequence channelName = "Tickerly";
    String channelDescription = "Tickerly";
    /**
     * Used both as the NotificationChannelGroup id and in the builders' v(...) calls, which appear
     * in five of the show* methods and only in their API 26+ branches.
     */
    String channelGroupId = "StockAxisGroup";
    CharSequence channelGroupName = "Tickerly";

    /**
     * Replaced on every call to q with a new tm built from the application context.
     */
    tm notificationHelper;

    /**
     * Runs the superclass implementation first, then forwards the same token string to saveToken.
     */
    @Override
    public void s(String token) {
        super.s(token);
        saveToken(token);
    }

    private void saveToken(String token) {
        k10.b(getApplicationContext()).c(token);
    }

    // Resolves a screen name to one of this app's own activities
    private Class<?> resolveActivityClass(String className) throws ClassNotFoundException {
        // The prefix keeps its trailing dot: opulent.stockaxis.MyFirebaseMessagingService gives
        // opulent.stockaxis.
        String ownName = MyFirebaseMessagingService.class.getName();
        String ownPackage = ownName.substring(0, ownName.lastIndexOf('.') + 1);
        // A null name, or one outside this package, is refused before any class is loaded. Every
        // refusal falls back to Recommendations, so the callers always get a usable class.
        if (className == null || !className.startsWith(ownPackage)) {
            return Recommendations.class;
        }
        // Because the dot is kept, opulent.stockaxisX.Foo is refused while a subpackage name such
        // as opulent.stockaxis.utils.Foo goes on to be loaded. A bare name like Foo, the form the
        // payloads use, never matches and yields Recommendations.
        Class<?> target;
        try {
            // With initialize set to false, the lookup through this app's class loader does not
            // run the class's static initializers, so a class refused by the Activity check below
            // is never initialised here.
            target = Class.forName(className, false, getClassLoader());
        } catch (ClassNotFoundException e) {
            return Recommendations.class;
        }
        // isAssignableFrom accepts Activity and any subclass, so a class in this package that is
        // not an activity, such as this service itself, still falls back to Recommendations.
        if (!Activity.class.isAssignableFrom(target)) {
            return Recommendations.class;
        }
        return target;
    }


    /**
     * The steps run in a fixed order on every call: the profile statics are restored, the counter
     * is advanced, one notification path runs, and the analytics event is logged last. Because the
     * counter moves before any show* method is called, that method sees this message's own id.
     */
    @Override
    public void q(u remoteMessage) {


        // Mode 0 is Context.MODE_PRIVATE. Each show* method except the remote-view one reads the
        // same myprefrences file again for notification_sound.
        SharedPreferences prefs = getSharedPreferences("myprefrences", 0);
        ActivityOnce.memberId = prefs.getString("memID", "");
        // Only a non-empty memID refreshes the g40 and HomeScreen statics. With no member id
        // saved, those statics keep whatever values they already held, and keys absent from the
        // file become empty strings.
        if (ActivityOnce.memberId.length() > 0) {
            g40.c = prefs.getString("mob", "");
            g40.b = prefs.getString("emai", "");
            g40.a = prefs.getString("nam", "");
            g40.d = prefs.getString("dob", "");
            g40.e = prefs.getString("countrycode", "");
            g40.f = prefs.getString("flagid", "");
            HomeScreen.companyName = prefs.getString("rmname", "");
            HomeScreen.phoneNumber = prefs.getString("rmno", "");
        }

        notificationHelper = new tm(getApplicationContext());
        // Its new value becomes the notification id and the PendingIntent request code for this
        // message. For example, if it was 2 the message posts with id 3 and adds a notification
        // instead of replacing the one with id 2.
        ActivityOnce.sessionCount++;

        // A non-null B() takes the simple path: its a() and c() strings go straight to
        // showRecommendationNotification with no subtext, and the data map is not read. If that
        // call throws, the catch below tries the data map instead, so the same message can still
        // produce a data-driven notification.
        if (remoteMessage.B() != null) {
            try {
                String body = remoteMessage.B().a();
                String title = remoteMessage.B().c();
                Log.d("sendNotificationText","1");
                showRecommendationNotification(title, body, ActivityOnce.sessionCount,null);
                Log.e("Noti body message ", body + " title " + title);
                Log.e(" Noti 1", " remoteMessage.getNotification " + remoteMessage.B());
            } catch (Exception e) {
                // The same data-map handling as the else branch below. A second failure is only
                // logged, and the method goes on to the analytics step.
                Log.e(" Noti ", " remoteMessage.getData " + remoteMessage.A());
                try {
                    Map<String, String> data = remoteMessage.A();
                    // new JSONObject(Map) keeps each entry as a string, so customNotification
                    // arrives as text such as "true". JSONObject.getBoolean in handleDataPayload
                    // accepts that string form.
                    JSONObject json = new JSONObject(data);
                    handleDataPayload(json);
                    Log.e("Noti data ", json.toString());
                } catch (Exception ex) {
                  Log.e("Noti exception","Exception: " + ex.getMessage());
                }
            }

        } else {
            // With no B() part, an empty data map posts nothing. The counter has still advanced,
            // and the analytics event below is still logged.
            if (remoteMessage.A().size() > 0) {
                Log.e(" Noti ", " remoteMessage.getData " + remoteMessage.A());
                try {
                    Map<String, String> data = remoteMessage.A();
                    JSONObject json = new JSONObject(data);
                    handleDataPayload(json);
                    Log.e("Noti data ", json.toString());
                } catch (Exception e) {
                  Log.e("Noti exception","Exception: " + e.getMessage());
                }
            }
        }
        // Logged after whichever branch ran, with the same string as both key and value in the
        // bundle. Any exception is printed and swallowed, so it cannot affect a notification that
        // has already been posted.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle param = new Bundle();
            param.putString("android_notification_received", "android_notification_received");
            firebaseAnalytics.a("android_notification_received", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The keys message, time, classname, url, weburl, customNotification and buttonText are
     * required: if any is absent, getString or getBoolean throws a JSONException, the outer catch
     * logs it, and no notification is shown. The message value becomes the title and the time
     * value the body.
     */
    private void handleDataPayload(JSONObject json) {
        try {
            String title = json.getString("message");
            String body = json.getString("time");
            String classname = json.getString("classname");
            String temp = null;
            String url = json.getString("url");
            String weburl = json.getString("weburl");
            boolean customNotification = json.getBoolean("customNotification");
            String buttonText = json.getString("buttonText");

            String type = null;

            // temp and type are optional. A missing key prints a stack trace and an empty value is
            // treated the same way; both leave the variable null, so the routed and web show*
            // methods skip the extra and subtext that depend on it.
            try {
                String tempData = json.getString("temp");
                if (tempData.equalsIgnoreCase("")) {
                } else {
                    temp = tempData;
                }
            } catch (JSONException e) {
              e.printStackTrace();
            }


            try {
                String typeData = json.getString("type");
                if (typeData.equalsIgnoreCase("")) {
                } else {
                    type = typeData;
                }
            } catch (JSONException e) {
               e.printStackTrace();
            }

              // customNotification takes precedence over every other field, and the image at url
              // is downloaded first even when url is empty; in that case downloadBitmap returns
              // null and the banner is hidden. For example, a payload with customNotification
              // true, classname IPO and a non-empty weburl ignores weburl and routes both the tap
              // and the button to IPO.
              if(customNotification){
                  showCustomRemoteViewNotification(type,body,title,downloadBitmap(url),ActivityOnce.sessionCount,classname,temp,buttonText);
              }else {

                  // An empty weburl keeps the tap inside the app, while a non-empty one opens
                  // CustomNotification with that URL. Inside the app branch, an empty classname
                  // falls back to the plain recommendation notification without downloading
                  // anything.
                  if (weburl.equals("")) {
                      if (classname.equals("")) {
                          Log.d("sendNotificationText","2");
                          showRecommendationNotification(title, body, ActivityOnce.sessionCount, type);

                      } else {
                          // With a screen name, the download result decides the layout: a decoded
                          // bitmap gives a picture notification, and a null result gives the
                          // text-only routed one. For example, an empty or unreachable url leads
                          // to showRoutedNotification with the same classname and temp.
                          Bitmap bitmap = downloadBitmap(url);
                          if (bitmap != null) {
                              // contains is case-sensitive. A title holding this exact phrase goes
                              // to the market-update notification, which ignores classname and
                              // temp and opens the store page.
                              if (title.contains("StockAxis App")) {
                                  showMarketUpdateNotification(title, body, ActivityOnce.sessionCount, bitmap, type);
                              } else {
                                  showBitmapNotification(title, body, ActivityOnce.sessionCount, bitmap, classname, temp,type);
                              }

                          } else {
                              showRoutedNotification(title, body, ActivityOnce.sessionCount, classname, temp,type);
                          }
                      }
                  } else {
                      // Web links follow the same image rule: a bitmap leads to
                      // showCustomBitmapNotification and null to showCustomNotification, and both
                      // carry weburl and temp.
                      Bitmap bitmap = downloadBitmap(url);
                      if (bitmap != null) {
                          showCustomBitmapNotification(title,body,ActivityOnce.sessionCount,weburl,bitmap,temp,type);
                      } else {
                          showCustomNotification(title,body,ActivityOnce.sessionCount,weburl,temp,type);
                      }
                  }
              }

        } catch (JSONException e) {
          Log.e("jsonexcep","Json Exception: " + e.getMessage());
        } catch (Exception e) {
          Log.e("loopexcep","Exception: " + e.getMessage());
        }
    }

    /**
     * Unlike the other show* methods, this one never uses classname or the channel group. A tap
     * opens an ACTION_VIEW intent on a market: URI naming this app's package, and the bitmap,
     * title and body go into a g.b style. Both branches build the same notification and differ
     * only in whether the builder is given channelId.
     */
    private void showMarketUpdateNotification(String title, String body, int notzid, Bitmap bitmap, String subtext) {
        Log.d("====>Notification","6");
        SharedPreferences settings = getSharedPreferences("myprefrences", 0);
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound is played directly here, before the notification is posted. It uses the URI
        // saved under notification_sound, or the system default notification sound when nothing is
        // saved.
        final String notificationSound = settings.getString("notification_sound", defaultRingtoneUri.toString());
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse(notificationSound));
        ringtone.play();

        Intent notificationIntent;
        PendingIntent pIntent;
        g.e mChannel = null;
        NotificationChannel mChannel2;
        // NotificationChannel exists from API 26, so only this branch creates the channel and
        // passes channelId to the builder; the older branch uses the one-argument builder
        // constructor.
        if (Build.VERSION.SDK_INT >= 26) {
             mChannel2 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel2.setDescription(channelDescription);
            try {
                mChannel2.enableLights(true);
                mChannel2.setLightColor(Color.BLUE);
            } catch (Exception e) {
              e.printStackTrace();
            }
            mChannel2.enableVibration(true);
            // The first entry is the delay before vibrating, after which entries alternate between
            // on and off times: wait 100 ms, vibrate 200 ms, pause 300 ms and so on. The nine
            // entries add up to 2800 ms.
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (mChannel2.canShowBadge()) {
                mChannel2.setShowBadge(true);
            }
            if (mChannel2.canBypassDnd()) {
                mChannel2.setBypassDnd(true);
            }
            // getSystemService may return null, so both channel creation and notify are guarded.
            // Without a manager nothing is posted, but the sound above has already played.
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel2);
            }


            mChannel = new g.e(this, channelId);
            mChannel.D(R.drawable.transparentsmall);
            notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=opulent.stockaxis"));
            // Using the notification id as the request code gives each message its own
            // PendingIntent. FLAG_UPDATE_CURRENT would replace the extras of an existing match
            // with the same code and intent, and FLAG_IMMUTABLE stops the receiving side from
            // filling in the intent.
            pIntent = PendingIntent.getActivity(this, notzid, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mChannel.o(pIntent);
            mChannel.s(2);
            g.b style = new g.b();
            style.r(bitmap).t(title).s(body);
            mChannel.F(style);
            mChannel.q(body);
            mChannel.p(title);

            // A null subtext, whether from a payload with no usable type or from the call in q,
            // skips G entirely.
            if (subtext != null) {
                mChannel.G(subtext);
            }
            mChannel.l(true);

        } else {
            mChannel = new g.e(this);
            mChannel.D(R.drawable.transparentsmall);
            notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=opulent.stockaxis"));
            pIntent = PendingIntent.getActivity(this, notzid, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mChannel.o(pIntent);
            mChannel.s(2);

            g.b style = new g.b();
            style.r(bitmap).t(title).s(body);
            mChannel.F(style);
            mChannel.q(body);
            mChannel.p(title);

            if (subtext != null) {
                mChannel.G(subtext);
            }
            mChannel.l(true);

        }
        if (mNotificationManager != null) {
            // A later notify with the same notzid replaces this notification rather than adding a
            // second one.
            mNotificationManager.notify(notzid, mChannel.b());
        }

        try {
            // Called after posting with the same id. A b thrown here is logged and does not
            // withdraw the notification.
            com.microsoft.clarity.x3.a.b(getApplicationContext(), notzid);
        } catch (b e) {
            Log.d("Er",e.getMessage());
        }
    }

    /**
     * A text-only notification that always opens Recommendations with classname=Notification,
     * whatever the payload said. It serves both the B() path in q and data payloads whose weburl
     * and classname are both empty. On API 26+ it also registers the channel group and files the
     * notification under it.
     */
    private void showRecommendationNotification(String title,String body,int notzid,String subtext){
        Log.d("====>Notification","5");
        SharedPreferences settings = getSharedPreferences("myprefrences", 0);
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationSound = settings.getString("notification_sound", defaultRingtoneUri.toString());
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse(notificationSound));
        ringtone.play();
        PendingIntent pIntent;
        g.e mChannel = null;
        NotificationChannel mChannel2;
        if (Build.VERSION.SDK_INT >= 26) {
            mChannel2 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel2.setDescription(channelDescription);
            try {
                mChannel2.enableLights(true);
                mChannel2.setLightColor(Color.BLUE);
            } catch (Exception e) {
               e.printStackTrace();
            }
            mChannel2.enableVibration(true);
            // The same 2800 ms on/off pattern as in showMarketUpdateNotification.
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (mChannel2.canShowBadge()) {
                mChannel2.setShowBadge(true);
            }
            if (mChannel2.canBypassDnd()) {
                mChannel2.setBypassDnd(true);
            }
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel2);
            }

            if (mNotificationManager != null) {
                // If a group with this id already exists, the call only updates its name, so
                // running it on every message leaves a single group.
                mNotificationManager.createNotificationChannelGroup(new NotificationChannelGroup(channelGroupId, channelGroupName));
            }
            mChannel2.setGroup(channelGroupId);
            mChannel = new g.e(this, channelId);
            mChannel.D(R.drawable.transparentsmall);

            Intent     intent = new Intent(getApplicationContext(), Recommendations.class);

            // With SINGLE_TOP and CLEAR_TOP, if Recommendations is already in the task, the
            // activities above it are cleared and the existing instance receives this intent
            // instead of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("classname","Notification");


            // The request code is the per-message id, so two recommendation notifications showing
            // at once keep separate PendingIntents even though their intents are identical.
            pIntent = PendingIntent.getActivity(this, notzid, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mChannel.o(pIntent);
            mChannel.s(2);
            mChannel.q(body);
            mChannel.p(title);
            if (subtext != null) {
                mChannel.G(subtext);
            }
            // The g.c style gets title and body; the chain on the next line then passes body and
            // title to mChannel once more.
            g.c style = new g.c();
            style.q(title).r(body);
            mChannel.F(style).q(body).p(title);
            mChannel.p(title);
            mChannel.l(true);
            mChannel.v(channelGroupId);
            mChannel.w(true);
        } else {
            mChannel = new g.e(this);
            mChannel.D(R.drawable.transparentsmall);
            Intent     intent = new Intent(getApplicationContext(), Recommendations.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("classname","Notification");

            // PendingIntent.FLAG_IMMUTABLE was added in API 23, so below that no PendingIntent is
            // built and null is passed to o.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pIntent = PendingIntent.getActivity(this, notzid, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pIntent = null;
            }
            mChannel.o(pIntent);
            mChannel.s(2);
            mChannel.q(body);
            mChannel.p(title);

            if (subtext != null) {
                mChannel.G(subtext);
            }
            g.c style = new g.c();
            style.q(title).r(body);
            mChannel.F(style).q(body).p(title);
            mChannel.p(title);
            mChannel.l(true);
        }
        // Posted under notzid, the same value used as the request code above.
        if (mNotificationManager != null) {
            mNotificationManager.notify(notzid, mChannel.b());
        }
        try {
            com.microsoft.clarity.x3.a.b(getApplicationContext(), notzid);
        } catch (b e) {
            Log.d("Er",e.getMessage());
        }
    }

    /**
     * A routed picture notification. classname picks the target activity from the table below,
     * temp or a fixed plan code becomes the parameter extra, and the downloaded bitmap goes into a
     * g.b style. The API 26+ and older branches repeat the same routing code, so any change to the
     * table or the extras has to be made in both, and in showRoutedNotification and
     * showCustomRemoteViewNotification too.
     */
    private void showBitmapNotification(String title, String body, int id, Bitmap bitmap, String classname, String extra,String subtext) {
        Log.d("====>Notification","4");
        SharedPreferences settings = getSharedPreferences("myprefrences", 0);
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationSound = settings.getString("notification_sound", defaultRingtoneUri.toString());
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse(notificationSound));
        ringtone.play();
        PendingIntent pIntent;
        g.e mChannel = null;
        NotificationChannel mChannel2;
        Intent intent = null;
        Class<?> cl;
        if (Build.VERSION.SDK_INT >= 26) {
            mChannel2 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel2.setDescription(channelDescription);
            try {
                mChannel2.enableLights(true);
                mChannel2.setLightColor(Color.BLUE);
            } catch (Exception e) {
              e.printStackTrace();
            }
            mChannel2.enableVibration(true);
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (mChannel2.canShowBadge()) {
                mChannel2.setShowBadge(true);
            }
            if (mChannel2.canBypassDnd()) {
                mChannel2.setBypassDnd(true);
            }
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel2);
            }

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannelGroup(new NotificationChannelGroup(channelGroupId, channelGroupName));
            }
            mChannel2.setGroup(channelGroupId);
            mChannel = new g.e(this, channelId);
            mChannel.D(R.drawable.transparentsmall);

            // Maps the payload's screen name to the activity to open
            try {
                cl = switch (classname) {
                    // Several names share a class: the five PerformanceReport* names all open
                    // PerformanceReport, and NewsLetter and InvestingInsights both open MiniBlogs.
                    // The parameter or whatToShow extra set below is what tells those targets
                    // apart.
                    case "WatchListActivity" -> WatchListActivity.class;
                    case "PortfolioOptimization" -> PortfolioOptimization.class;
                    case "IPO" -> IPO.class;
                    case "FIIDII" -> FIIDIIActivity.class;
                    case "News" -> NewsFeed.class;
                    case "Top50" -> StockaxisTopFifty.class;
                    case "SectorWiseStock" -> SectorWiseStock.class;
                    case "TrendRating" -> TrendRating.class;
                    case "Top10Industries" -> Top10Industries.class;
                    case "HomeScreen" -> HomeScreen.class;
                    case "AceInvestorPortfolio" -> AceInvestorPortfolioActivity.class;
                    case "PortFolioTracker" -> PortFolioTracker.class;
                    case "ChangeInTrend" -> ChangeInTrend.class;
                    case "RecommendedPortfolio" -> RecommendedPortfolio.class;
                    case "PerformanceReportMB" -> PerformanceReport.class;
                    case "PerformanceReportML" -> PerformanceReport.class;
                    case "PerformanceReportLM" -> PerformanceReport.class;
                    case "PerformanceReportEML" -> PerformanceReport.class;
                    case "PerformanceReportSOM" -> PerformanceReport.class;
                    case "RatingCheckUp" -> RatingCheckUp.class;
                    case "InvestingInsights" -> MiniBlogs.class;
                    case "NewsLetter" -> MiniBlogs.class;
                    case "MILARS" -> ServiceScreen.class;
                    case "WatchlistNews" -> ReadNews.class;
                    case "ScheduleOnPhoneMeeting" -> ScheduleOnPhoneMeeting.class;
                    case "Pricing" -> PricingPageEquityResearchCombo.class;
                    case "PricingEML" -> PricingPageEquityResearch.class;
                    case "PricingPa" -> PricingPageMilers.class;
                    case "PricingLM" -> PricingPageLM.class;
                    case "PricingLCF" -> PricingPageSOM.class;
                    case "14DayTrial" -> TrialPackPricingScreen.class;
                    case "AnalyzerScreen" -> AnalyzerMain.class;
                    case "Profile" -> ProfileScreenNew.class;
                    case "Testimonials" -> StockAxisReviews.class;
                    case "Notification" -> Recommendations.class;
                    // Names not in the table are loaded reflectively through resolveActivityClass.
                    // On failure, it falls back to Recommendations.
                    default -> resolveActivityClass(classname);
                };
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cl = null;
            }
            // Some screens take a fixed plan code instead of the payload's extra
            String parameter = switch (classname) {
                case "PricingPa" -> "ALL";
                // For example, PerformanceReportSOM yields SOM whatever temp held, while
                // RecommendedPortfolio and PerformanceReportLM both yield LM.
                case "RecommendedPortfolio", "PerformanceReportLM" -> "LM";
                case "PerformanceReportEML" -> "EML";
                case "PerformanceReportSOM" -> "SOM";
                case "PerformanceReportMB" -> "MB";
                case "PerformanceReportML" -> "ML";
                // For names without a fixed code the payload's temp passes through: IPO with temp
                // abc yields abc, and IPO with no temp yields null.
                default -> extra;
            };
            // The intent names cl explicitly, so it launches that activity class directly.
            intent = new Intent(getApplicationContext(), cl);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every target gets classname=Notification; only WatchlistNews overwrites it below
            // with its own name.
            intent.putExtra("classname", "Notification");

            // whatToShow separates the two MiniBlogs entries. WatchlistNews also gets parameter
            // here, even when it is null.
            switch (classname) {
                case "WatchlistNews":
                    intent.putExtra("classname", classname);
                    intent.putExtra("parameter", parameter);
                    break;
                case "NewsLetter":
                    intent.putExtra("whatToShow", "newsLetter");
                    break;
                case "InvestingInsights":
                    intent.putExtra("whatToShow", "InvestingInsights");
                    break;
            }
            // Other screens get parameter only when it is non-null, so a screen with no fixed code
            // and no temp receives no parameter key at all.
            if (parameter != null) {
                intent.putExtra("parameter", parameter);
            }

            // Because the request code is the message id, a newer notification routed to the same
            // screen does not overwrite the extras held by an older one that is still showing.
            pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mChannel.s(2);
            mChannel.o(pIntent);
            mChannel.q(body);
            mChannel.p(title);

            if (subtext != null) {
                mChannel.G(subtext);
            }
            // The bitmap in a g.b style is the only presentation difference from
            // showRoutedNotification, which uses g.c with text only.
            final g.b style = new g.b();
            style.r(bitmap).t(title).s(body);
            mChannel.F(style);
            mChannel.v(channelGroupId);
            mChannel.w(true);
            mChannel.l(true);

        } else {
            // The pre-26 branch repeats the routing above without a channel or group. Only the
            // builder constructor and the API 23 check on the PendingIntent differ.
            mChannel = new g.e(this);
            mChannel.D(R.drawable.transparentsmall);

            try {
                // Same table as the API 26+ branch; keep the two identical.
                cl = switch (classname) {
                    case "WatchListActivity" -> WatchListActivity.class;
                    case "PortfolioOptimization" -> PortfolioOptimization.class;
                    case "IPO" -> IPO.class;
                    case "FIIDII" -> FIIDIIActivity.class;
                    case "News" -> NewsFeed.class;
                    case "Top50" -> StockaxisTopFifty.class;
                    case "SectorWiseStock" -> SectorWiseStock.class;
                    case "TrendRating" -> TrendRating.class;
                    case "Top10Industries" -> Top10Industries.class;
                    case "HomeScreen" -> HomeScreen.class;
                    case "AceInvestorPortfolio" -> AceInvestorPortfolioActivity.class;
                    case "PortFolioTracker" -> PortFolioTracker.class;
                    case "ChangeInTrend" -> ChangeInTrend.class;
                    case "RecommendedPortfolio" -> RecommendedPortfolio.class;
                    case "PerformanceReportMB" -> PerformanceReport.class;
                    case "PerformanceReportML" -> PerformanceReport.class;
                    case "PerformanceReportLM" -> PerformanceReport.class;
                    case "PerformanceReportEML" -> PerformanceReport.class;
                    case "PerformanceReportSOM" -> PerformanceReport.class;
                    case "RatingCheckUp" -> RatingCheckUp.class;
                    case "InvestingInsights" -> MiniBlogs.class;
                    case "NewsLetter" -> MiniBlogs.class;
                    case "MILARS" -> ServiceScreen.class;
                    case "WatchlistNews" -> ReadNews.class;
                    case "ScheduleOnPhoneMeeting" -> ScheduleOnPhoneMeeting.class;
                    case "Pricing" -> PricingPageEquityResearchCombo.class;
                    case "PricingEML" -> PricingPageEquityResearch.class;
                    case "PricingPa" -> PricingPageMilers.class;
                    case "PricingLM" -> PricingPageLM.class;
                    case "PricingLCF" -> PricingPageSOM.class;
                    case "14DayTrial" -> TrialPackPricingScreen.class;
                    case "AnalyzerScreen" -> AnalyzerMain.class;
                    case "Profile" -> ProfileScreenNew.class;
                    case "Testimonials" -> StockAxisReviews.class;
                    case "Notification" -> Recommendations.class;
                    default -> resolveActivityClass(classname);
                };
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cl = null;
            }
            // The same plan-code mapping as in the API 26+ branch.
            String parameter = switch (classname) {
                case "PricingPa" -> "ALL";
                case "RecommendedPortfolio", "PerformanceReportLM" -> "LM";
                case "PerformanceReportEML" -> "EML";
                case "PerformanceReportSOM" -> "SOM";
                case "PerformanceReportMB" -> "MB";
                case "PerformanceReportML" -> "ML";
                default -> extra;
            };
            intent = new Intent(getApplicationContext(), cl);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("classname", "Notification");
            switch (classname) {
                case "WatchlistNews":
                    intent.putExtra("classname", classname);
                    intent.putExtra("parameter", parameter);
                    break;
                case "NewsLetter":
                    intent.putExtra("whatToShow", "newsLetter");
                    break;
                case "InvestingInsights":
                    intent.putExtra("whatToShow", "InvestingInsights");
                    break;
            }
            if (parameter != null) {
                intent.putExtra("parameter", parameter);
            }

            // FLAG_IMMUTABLE needs API 23, so older releases pass a null PendingIntent to o.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pIntent = null;
            }


            mChannel.o(pIntent);
            mChannel.s(2);

            mChannel.q(body);
            mChannel.p(title);

            if (subtext != null) {
                mChannel.G(subtext);
            }
            final g.b style = new g.b();
            style.r(bitmap).t(title).s(body);
            mChannel.F(style);

            mChannel.l(true);

        }
        // Posted under the same id used as the request code, so a repeated id replaces the earlier
        // notification.
        if (mNotificationManager != null) {
            mNotificationManager.notify(id, mChannel.b());
        }
        // The b thrown here is ignored silently, whereas the market-update and recommendation
        // methods log it.
        try {
            com.microsoft.clarity.x3.a.b(getApplicationContext(), id);
        } catch (b ignored) {
        }
    }




    /**
     * The text-only counterpart of showBitmapNotification, used when classname is set but the
     * image at url could not be downloaded or decoded. Routing, plan codes and extras are
     * identical, and title and body go into a g.c style instead of a picture.
     */
    @SuppressLint("SuspiciousIndentation")
    private void showRoutedNotification(String title, String body, int id, String classname, String extra,String subtext) {
        Log.d("====>Notification","3");
        SharedPreferences settings = getSharedPreferences("myprefrences", 0);
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationSound = settings.getString("notification_sound", defaultRingtoneUri.toString());
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse(notificationSound));
        ringtone.play();
        Class<?> cl;
        PendingIntent pIntent;
        g.e mChannel = null;
        NotificationChannel mChannel2;
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= 26) {
            mChannel2 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel2.setDescription(channelDescription);
            try {
                mChannel2.enableLights(true);
                mChannel2.setLightColor(Color.BLUE);
            } catch (Exception e) {
              e.printStackTrace();
            }
            mChannel2.enableVibration(true);
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (mChannel2.canShowBadge()) {
                mChannel2.setShowBadge(true);
            }
            if (mChannel2.canBypassDnd()) {
                mChannel2.setBypassDnd(true);
            }
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel2);
            }

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannelGroup(new NotificationChannelGroup(channelGroupId, channelGroupName));
            }
            mChannel2.setGroup(channelGroupId);
            mChannel = new g.e(this, channelId);
            mChannel.D(R.drawable.transparentsmall);

            try {
                // The screen table is repeated from showBitmapNotification. A name added there but
                // not here opens Recommendations through resolveActivityClass whenever the image
                // download fails, because payloads carry bare names that fail its package check.
                cl = switch (classname) {
                    case "WatchListActivity" -> WatchListActivity.class;
                    case "PortfolioOptimization" -> PortfolioOptimization.class;
                    case "IPO" -> IPO.class;
                    case "FIIDII" -> FIIDIIActivity.class;
                    case "News" -> NewsFeed.class;
                    case "Top50" -> StockaxisTopFifty.class;
                    case "SectorWiseStock" -> SectorWiseStock.class;
                    case "TrendRating" -> TrendRating.class;
                    case "Top10Industries" -> Top10Industries.class;
                    case "HomeScreen" -> HomeScreen.class;
                    case "AceInvestorPortfolio" -> AceInvestorPortfolioActivity.class;
                    case "PortFolioTracker" -> PortFolioTracker.class;
                    case "ChangeInTrend" -> ChangeInTrend.class;
                    case "RecommendedPortfolio" -> RecommendedPortfolio.class;
                    case "PerformanceReportMB" -> PerformanceReport.class;
                    case "PerformanceReportML" -> PerformanceReport.class;
                    case "PerformanceReportLM" -> PerformanceReport.class;
                    case "PerformanceReportEML" -> PerformanceReport.class;
                    case "PerformanceReportSOM" -> PerformanceReport.class;
                    case "RatingCheckUp" -> RatingCheckUp.class;
                    case "InvestingInsights" -> MiniBlogs.class;
                    case "NewsLetter" -> MiniBlogs.class;
                    case "MILARS" -> ServiceScreen.class;
                    case "WatchlistNews" -> ReadNews.class;
                    case "ScheduleOnPhoneMeeting" -> ScheduleOnPhoneMeeting.class;
                    case "Pricing" -> PricingPageEquityResearchCombo.class;
                    case "PricingEML" -> PricingPageEquityResearch.class;
                    case "PricingPa" -> PricingPageMilers.class;
                    case "PricingLM" -> PricingPageLM.class;
                    case "PricingLCF" -> PricingPageSOM.class;
                    case "14DayTrial" -> TrialPackPricingScreen.class;
                    case "AnalyzerScreen" -> AnalyzerMain.class;
                    case "Profile" -> ProfileScreenNew.class;
                    case "Testimonials" -> StockAxisReviews.class;
                    case "Notification" -> Recommendations.class;
                    default -> resolveActivityClass(classname);
                };
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cl = null;
            }
            // The same fixed plan codes as the bitmap variant; other names pass temp through
            // unchanged or leave parameter null.
            String parameter = switch (classname) {
                case "PricingPa" -> "ALL";
                case "RecommendedPortfolio", "PerformanceReportLM" -> "LM";
                case "PerformanceReportEML" -> "EML";
                case "PerformanceReportSOM" -> "SOM";
                case "PerformanceReportMB" -> "MB";
                case "PerformanceReportML" -> "ML";
                default -> extra;
            };
            intent = new Intent(getApplicationContext(), cl);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("classname", "Notification");
            // The extras match the bitmap variant: classname=Notification except for
            // WatchlistNews, and whatToShow for the two MiniBlogs names.
            switch (classname) {
                case "WatchlistNews":
                    intent.putExtra("classname", classname);
                    intent.putExtra("parameter", parameter);
                    break;
                case "NewsLetter":
                    intent.putExtra("whatToShow", "newsLetter");
                    break;
                case "InvestingInsights":
                    intent.putExtra("whatToShow", "InvestingInsights");
                    break;
            }
            if (parameter != null) {
                intent.putExtra("parameter", parameter);
            }

            // The per-message id as request code keeps this PendingIntent separate from those of
            // other notifications routed to the same activity.
            pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mChannel.o(pIntent);
            mChannel.s(2);
            mChannel.q(body);
            mChannel.p(title);
            if (subtext != null) {
                mChannel.G(subtext);
            }
            // g.c gets only title and body, as no image was available on this path.
            g.c style = new g.c();
            style.q(title).r(body);
            mChannel.F(style).q(body).p(title);
            mChannel.l(true);

            mChannel.v(channelGroupId);
            mChannel.w(true);
        } else {
            // The pre-26 branch repeats the routing with the one-argument builder constructor and
            // no group.
            mChannel = new g.e(this);
            mChannel.D(R.drawable.transparentsmall);

            try {
                // Same table again; it has to stay in step with the other copies.
                cl = switch (classname) {
                    case "WatchListActivity" -> WatchListActivity.class;
                    case "PortfolioOptimization" -> PortfolioOptimization.class;
                    case "IPO" -> IPO.class;
                    case "FIIDII" -> FIIDIIActivity.class;
                    case "News" -> NewsFeed.class;
                    case "Top50" -> StockaxisTopFifty.class;
                    case "SectorWiseStock" -> SectorWiseStock.class;
                    case "TrendRating" -> TrendRating.class;
                    case "Top10Industries" -> Top10Industries.class;
                    case "HomeScreen" -> HomeScreen.class;
                    case "AceInvestorPortfolio" -> AceInvestorPortfolioActivity.class;
                    case "PortFolioTracker" -> PortFolioTracker.class;
                    case "ChangeInTrend" -> ChangeInTrend.class;
                    case "RecommendedPortfolio" -> RecommendedPortfolio.class;
                    case "PerformanceReportMB" -> PerformanceReport.class;
                    case "PerformanceReportML" -> PerformanceReport.class;
                    case "PerformanceReportLM" -> PerformanceReport.class;
                    case "PerformanceReportEML" -> PerformanceReport.class;
                    case "PerformanceReportSOM" -> PerformanceReport.class;
                    case "RatingCheckUp" -> RatingCheckUp.class;
                    case "InvestingInsights" -> MiniBlogs.class;
                    case "NewsLetter" -> MiniBlogs.class;
                    case "MILARS" -> ServiceScreen.class;
                    case "WatchlistNews" -> ReadNews.class;
                    case "ScheduleOnPhoneMeeting" -> ScheduleOnPhoneMeeting.class;
                    case "Pricing" -> PricingPageEquityResearchCombo.class;
                    case "PricingEML" -> PricingPageEquityResearch.class;
                    case "PricingPa" -> PricingPageMilers.class;
                    case "PricingLM" -> PricingPageLM.class;
                    case "PricingLCF" -> PricingPageSOM.class;
                    case "14DayTrial" -> TrialPackPricingScreen.class;
                    case "AnalyzerScreen" -> AnalyzerMain.class;
                    case "Profile" -> ProfileScreenNew.class;
                    case "Testimonials" -> StockAxisReviews.class;
                    case "Notification" -> Recommendations.class;
                    default -> resolveActivityClass(classname);
                };
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cl = null;
            }
            String parameter = switch (classname) {
                case "PricingPa" -> "ALL";
                case "RecommendedPortfolio", "PerformanceReportLM" -> "LM";
                case "PerformanceReportEML" -> "EML";
                case "PerformanceReportSOM" -> "SOM";
                case "PerformanceReportMB" -> "MB";
                case "PerformanceReportML" -> "ML";
                default -> extra;
            };
            intent = new Intent(getApplicationContext(), cl);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("classname", "Notification");
            switch (classname) {
                case "WatchlistNews":
                    intent.putExtra("classname", classname);
                    intent.putExtra("parameter", parameter);
                    break;
                case "NewsLetter":
                    intent.putExtra("whatToShow", "newsLetter");
                    break;
                case "InvestingInsights":
                    intent.putExtra("whatToShow", "InvestingInsights");
                    break;
            }
            if (parameter != null) {
                intent.putExtra("parameter", parameter);
            }

            // Below API 23 no PendingIntent is created and null is passed to o.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pIntent = null;
            }
            mChannel.o(pIntent);
            mChannel.s(2);
            mChannel.q(body);
            mChannel.p(title);

            if (subtext != null) {
                mChannel.G(subtext);
            }
            g.c style = new g.c();
            style.q(title).r(body);
            mChannel.F(style).q(body).p(title);
            mChannel.l(true);

        }
        // Posted under id, the value handleDataPayload took from ActivityOnce.sessionCount.
        if (mNotificationManager != null) {
            mNotificationManager.notify(id, mChannel.b());
        }
        // The b thrown here is caught and ignored.
        try {
            com.microsoft.clarity.x3.a.b(getApplicationContext(), id);
        } catch (b e) {

        }
    }
    /**
     * Opens CustomNotification rather than an app screen. weburl travels as the customUrl extra
     * and temp as the temp extra when present, and the bitmap goes into a g.b style. Only the API
     * 26+ branch also sets the URL as the intent's data; on older releases, two messages with
     * different URLs differ only by request code.
     */
    private void showCustomBitmapNotification(String title, String body, int id, String weburl, Bitmap bitmap, String extra,String subtext) {
        Log.d("====>Notification","2");
        SharedPreferences settings = getSharedPreferences("myprefrences", 0);
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationSound = settings.getString("notification_sound", defaultRingtoneUri.toString());
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse(notificationSound));
        ringtone.play();
        PendingIntent pIntent;
        g.e mChannel = null;
        NotificationChannel mChannel2;

        if (Build.VERSION.SDK_INT >= 26) {
            mChannel2 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel2.setDescription(channelDescription);
            try {
                mChannel2.enableLights(true);
                mChannel2.setLightColor(Color.BLUE);
            } catch (Exception e) {
               e.printStackTrace();
            }
            mChannel2.enableVibration(true);
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (mChannel2.canShowBadge()) {
                mChannel2.setShowBadge(true);
            }
            if (mChannel2.canBypassDnd()) {
                mChannel2.setBypassDnd(true);
            }
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel2);
            }

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannelGroup(new NotificationChannelGroup(channelGroupId, channelGroupName));
            }
            mChannel2.setGroup(channelGroupId);
            mChannel = new g.e(this, channelId).D(R.drawable.transparentsmall);
            Intent intent = new Intent(this, CustomNotification.class);
            intent.putExtra("customUrl", weburl);
            if (extra != null) {
                intent.putExtra("temp", extra);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Data takes part in Intent matching while extras do not, so the URL set as data
            // keeps intents for different URLs apart as well.
            intent.setData(Uri.parse(weburl));
            // The request code is the message id, so each web notification keeps its own
            // PendingIntent and its own customUrl extra.
            pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mChannel.s(2);
            mChannel.o(pIntent);
            final g.b style = new g.b();
            style.r(bitmap).t(title).s(body);
            mChannel.F(style);
            mChannel.q(body);
            mChannel.p(title);
            if (subtext != null) {
                mChannel.G(subtext);
            }
            mChannel.v(channelGroupId);
            mChannel.w(true);
            mChannel.l(true);
        } else {
            mChannel = new g.e(this).D(R.drawable.transparentsmall);
            // The older branch sets no intent data, and it builds a PendingIntent only from API
            // 23.
            Intent intent = new Intent(this, CustomNotification.class);
            intent.putExtra("customUrl", weburl);
            if (extra != null) {
                intent.putExtra("temp", extra);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pIntent = null;
            }

            mChannel.s(2);
            mChannel.o(pIntent);
            final g.b style = new g.b();
            style.r(bitmap).t(title).s(body);
            mChannel.F(style);

            mChannel.q(body);
            mChannel.p(title);
            if (subtext != null) {
                mChannel.G(subtext);
            }
            mChannel.l(true);
        }
        // Posted under the same id that was used as the request code.
        if (mNotificationManager != null) {
            mNotificationManager.notify(id, mChannel.b());
        }
        try {
            com.microsoft.clarity.x3.a.b(getApplicationContext(), id);
        } catch (b ignored) {
        }
    }

    /**
     * The text version of showCustomBitmapNotification, used when weburl is set but no image was
     * obtained. Here both branches set the URL as intent data as well as the customUrl extra, and
     * title and body go into a g.c style.
     */
    private void showCustomNotification(String title, String body, int id, String url, String extra,String subtext) {
        Log.d("====>Notification","1");
        SharedPreferences settings = getSharedPreferences("myprefrences", 0);
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationSound = settings.getString("notification_sound", defaultRingtoneUri.toString());
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse(notificationSound));
        ringtone.play();
        PendingIntent pIntent;
        g.e mChannel = null;
        NotificationChannel mChannel2;

        if (Build.VERSION.SDK_INT >= 26) {
            mChannel2 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel2.setDescription(channelDescription);
            try {
                mChannel2.enableLights(true);
                mChannel2.setLightColor(Color.BLUE);
            } catch (Exception e) {
               e.printStackTrace();
            }
            mChannel2.enableVibration(true);
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (mChannel2.canShowBadge()) {
                mChannel2.setShowBadge(true);
            }
            if (mChannel2.canBypassDnd()) {
                mChannel2.setBypassDnd(true);
            }
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel2);
            }

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannelGroup(new NotificationChannelGroup(channelGroupId, channelGroupName));
            }
            mChannel2.setGroup(channelGroupId);
            mChannel = new g.e(this, channelId).D(R.drawable.transparentsmall);

            Intent intent = new Intent(this, CustomNotification.class);
            intent.putExtra("customUrl", url);
            if (extra != null) {
                intent.putExtra("temp", extra);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Uri.parse does not validate its input, so any weburl string, even one without a
            // scheme, becomes the data unchanged, just as it becomes the customUrl extra.
            Uri uri = Uri.parse(url);
            intent.setData(uri);

            // The per-message request code together with the URL in the data keeps intents for
            // separate messages and links apart.
            pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            mChannel.s(2);
            mChannel.o(pIntent);
            mChannel.q(body);
            mChannel.p(title);
            if (subtext != null) {
                mChannel.G(subtext);
            }
            g.c style = new g.c();
            style.q(title).r(body);
            mChannel.F(style).q(body).p(title);
            mChannel.v(channelGroupId);
            mChannel.w(true);
            mChannel.l(true);
        } else {
            mChannel = new g.e(this).D(R.drawable.transparentsmall);
            Intent intent = new Intent(this, CustomNotification.class);
            intent.putExtra("customUrl", url);
            if (extra != null) {
                intent.putExtra("temp", extra);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Uri uri = Uri.parse(url);
            // Unlike the bitmap variant, the pre-26 branch sets the data too.
            intent.setData(uri);

            // FLAG_IMMUTABLE needs API 23; older releases get a null PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pIntent = null;
            }

            mChannel.s(2);
            mChannel.o(pIntent);

            mChannel.q(body);
            mChannel.p(title);
            if (subtext != null) {
                mChannel.G(subtext);
            }
            final g.c style = new g.c();
            style.q(title).r(body);
            mChannel.F(style).q(body).p(title);
            mChannel.l(true);
        }
        // The manager null check guards only the post; the sound has already played.
        if (mNotificationManager != null) {
            mNotificationManager.notify(id, mChannel.b());
        }
        try {
            com.microsoft.clarity.x3.a.b(getApplicationContext(), id);
        } catch (b ignored) {
        }
    }




    /**
     * Fetches the whole image synchronously on the caller's thread. It returns null on any
     * IOException or when BitmapFactory cannot decode the bytes; an empty or malformed imageURL
     * throws MalformedURLException, which is also an IOException, so it returns null too. A URL
     * whose connection is not an HttpURLConnection fails the cast with a ClassCastException, which
     * propagates to the caller.
     */
    public Bitmap downloadBitmap(String imageURL) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream input = null;

        try {
            URL url = new URL(imageURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // getInputStream throws an IOException for HTTP error statuses such as 404, so those
            // responses also return null.
            input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on success and failure alike. The stream is closed before
            // disconnecting, and a failed close is ignored so that disconnect still runs.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return bitmap;
    }



    /**
     * Builds a notification on a custom RemoteViews layout holding a title, text, an optional
     * banner image and one button labelled with buttonText. Tapping the body opens the routed
     * activity directly, while the button goes through NotificationIntentService with the same
     * target class and parameter. Unlike the other show* methods, it plays no sound itself and has
     * no pre-26 builder branch.
     */
    public void showCustomRemoteViewNotification(String type,String title, String subject, Bitmap bitmap, int notificationId, String classname, String extra, String buttonText) {


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Class<?> cl;

        // The channel and group are set up only on API 26+. The builder further down is given
        // channelId on every release.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel2 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel2.setDescription(channelDescription);
            try {
                mChannel2.enableLights(true);
                mChannel2.setLightColor(Color.BLUE);
            } catch (Exception e) {
              e.printStackTrace();
            }
            mChannel2.enableVibration(true);
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (mChannel2.canShowBadge()) {
                mChannel2.setShowBadge(true);
            }
            if (mChannel2.canBypassDnd()) {
                mChannel2.setBypassDnd(true);
            }
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel2);
            }
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannelGroup(new NotificationChannelGroup(channelGroupId, channelGroupName));
            }
            mChannel2.setGroup(channelGroupId);
        }
        String packageName = this.getPackageName();
        // custom_notification_view is expected to contain every id changed below: title, text,
        // tv_notificationType, the three button labels, ll_dualButton, ll_singleButton and
        // iv_bannerImage.
        RemoteViews contentView = new RemoteViews(packageName, R.layout.custom_notification_view);

        // The mask keeps only the night bits of uiMode. Night mode gets white on all six text
        // views; any other value gives black text with blue button labels.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                contentView.setTextColor(R.id.title, getResources().getColor(R.color.white));
                contentView.setTextColor(R.id.text, getResources().getColor(R.color.white));
                contentView.setTextColor(R.id.tv_notificationType, getResources().getColor(R.color.white));
                contentView.setTextColor(R.id.tv_btn, getResources().getColor(R.color.white));
                contentView.setTextColor(R.id.tv_btn2, getResources().getColor(R.color.white));
                contentView.setTextColor(R.id.tv_btnSingle, getResources().getColor(R.color.white));

                // Night mode is active, we are using dark theme.
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                contentView.setTextColor(R.id.title, getResources().getColor(R.color.black));
                contentView.setTextColor(R.id.text, getResources().getColor(R.color.black));
                contentView.setTextColor(R.id.tv_notificationType, getResources().getColor(R.color.black));
                contentView.setTextColor(R.id.tv_btn, getResources().getColor(R.color.blue));
                contentView.setTextColor(R.id.tv_btn2, getResources().getColor(R.color.blue));
                contentView.setTextColor(R.id.tv_btnSingle, getResources().getColor(R.color.blue));

        case Configuration.UI_MODE_NIGHT_UNDEFINED:
          contentView.setTextColor(R.id.title, getResources().getColor(R.color.black));
          contentView.setTextColor(R.id.text, getResources().getColor(R.color.black));
          contentView.setTextColor(R.id.tv_notificationType, getResources().getColor(R.color.black));
          contentView.setTextColor(R.id.tv_btn, getResources().getColor(R.color.blue));
          contentView.setTextColor(R.id.tv_btn2, getResources().getColor(R.color.blue));
          contentView.setTextColor(R.id.tv_btnSingle, getResources().getColor(R.color.blue));
                // We don't know what mode we're in, assume light.
                break;
        }

        // The two text views show the strings received as title and subject, and the builder below
        // gets the same pair.
        contentView.setTextViewText(R.id.title, title);
        contentView.setTextViewText(R.id.text, subject);

        Intent intent = null;

        // Maps the payload's screen name to the activity to open
        try {
              // The same table as showBitmapNotification. handleDataPayload does not test
              // classname before calling this method, so it may be empty here: "" matches no case,
              // fails the package check in resolveActivityClass, and opens Recommendations.
              cl = switch (classname) {
                case "WatchListActivity" -> WatchListActivity.class;
                case "PortfolioOptimization" -> PortfolioOptimization.class;
                case "IPO" -> IPO.class;
                case "FIIDII" -> FIIDIIActivity.class;
                case "News" -> NewsFeed.class;
                case "Top50" -> StockaxisTopFifty.class;
                case "SectorWiseStock" -> SectorWiseStock.class;
                case "TrendRating" -> TrendRating.class;
                case "Top10Industries" -> Top10Industries.class;
                case "HomeScreen" -> HomeScreen.class;
                case "AceInvestorPortfolio" -> AceInvestorPortfolioActivity.class;
                case "PortFolioTracker" -> PortFolioTracker.class;
                case "ChangeInTrend" -> ChangeInTrend.class;
                case "RecommendedPortfolio" -> RecommendedPortfolio.class;
                case "PerformanceReportMB" -> PerformanceReport.class;
                case "PerformanceReportML" -> PerformanceReport.class;
                case "PerformanceReportLM" -> PerformanceReport.class;
                case "PerformanceReportEML" -> PerformanceReport.class;
                case "PerformanceReportSOM" -> PerformanceReport.class;
                case "RatingCheckUp" -> RatingCheckUp.class;
                case "InvestingInsights" -> MiniBlogs.class;
                case "NewsLetter" -> MiniBlogs.class;
                case "MILARS" -> ServiceScreen.class;
                case "WatchlistNews" -> ReadNews.class;
                case "ScheduleOnPhoneMeeting" -> ScheduleOnPhoneMeeting.class;
                case "Pricing" -> PricingPageEquityResearchCombo.class;
                case "PricingEML" -> PricingPageEquityResearch.class;
                case "PricingPa" -> PricingPageMilers.class;
                case "PricingLM" -> PricingPageLM.class;
                case "PricingLCF" -> PricingPageSOM.class;
                case "14DayTrial" -> TrialPackPricingScreen.class;
                case "AnalyzerScreen" -> AnalyzerMain.class;
                case "Profile" -> ProfileScreenNew.class;
                case "Testimonials" -> StockAxisReviews.class;
                case "Notification" -> Recommendations.class;
                default -> resolveActivityClass(classname);
            };
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            cl = null;
        }
        // Some screens take a fixed plan code instead of the payload's extra
        String parameter = switch (classname) {
            case "PricingPa" -> "ALL";
            case "RecommendedPortfolio", "PerformanceReportLM" -> "LM";
            case "PerformanceReportEML" -> "EML";
            case "PerformanceReportSOM" -> "SOM";
            case "PerformanceReportMB" -> "MB";
            case "PerformanceReportML" -> "ML";
            default -> extra;
        };
        // No launch flags are set on this intent, unlike the routed intents in the other show*
        // methods, so tapping the body starts the activity with default launch behaviour.
        intent = new Intent(this, cl);
        intent.putExtra("classname", "Notification");
        switch (classname) {
            case "WatchlistNews":
                intent.putExtra("classname", classname);
                intent.putExtra("parameter", parameter);
                break;
            case "NewsLetter":
                intent.putExtra("whatToShow", "newsLetter");
                break;
            case "InvestingInsights":
                intent.putExtra("whatToShow", "InvestingInsights");
                break;
        }
        // parameter is put unconditionally here, so a null value still creates the key. notiId
        // passes the notification id to the opened screen.
        intent.putExtra("parameter", parameter);
        intent.putExtra("notiId", notificationId);

        // FLAG_UPDATE_CURRENT refreshes the extras if an earlier notification with the same id and
        // target left a matching PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Only the single-button row is used: the dual-button container is hidden and tv_btnSingle
        // takes buttonText.
        contentView.setViewVisibility(R.id.ll_dualButton, View.GONE);
        contentView.setViewVisibility(R.id.ll_singleButton, View.VISIBLE);

        contentView.setTextViewText(R.id.tv_btnSingle, buttonText);
        // The button hands the routed screen to NotificationIntentService, which opens it.
        Intent buttonIntent = new Intent(this, NotificationIntentService.class).setAction("left")
                .putExtra("leftClassName", cl.getName()).putExtra("parameter", parameter);
        // This service PendingIntent uses the same request code as the activity one above; they
        // stay distinct because one starts an activity and the other a service. Without
        // FLAG_UPDATE_CURRENT, an existing matching service PendingIntent would keep its earlier
        // leftClassName and parameter.
        contentView.setOnClickPendingIntent(R.id.tv_btnSingle,
                PendingIntent.getService(this, notificationId, buttonIntent, PendingIntent.FLAG_IMMUTABLE));
        // The builder gets channelId on every API level and takes title, subject, contentView,
        // type and pIntent in one chain. type is passed to G even when it is null.
        g.e mBuilder = new g.e(this, channelId)
                .D(R.drawable.transparentsmall)
                .H("Custom")
                .q(title)
                .p(subject)
                .F(new g.f())
                .r(contentView)
                .l(true)
                .G(type)
                .o(pIntent);

        // A null bitmap hides iv_bannerImage; otherwise the downloaded image fills it.
        if (bitmap == null) {
            contentView.setViewVisibility(R.id.iv_bannerImage, View.GONE);

        } else {
            contentView.setImageViewBitmap(R.id.iv_bannerImage, bitmap);

        }

        // A fresh manager lookup, with the notification posted under notificationId, the value
        // also used as both request codes and as the notiId extra.
        NotificationManager mNotificationManager2 = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager2.notify(notificationId, mBuilder.b());

    }

}
