// Stand-in for AndroidX NotificationCompat (androidx.core.app.g) over the framework Notification.Builder.
// e = Builder, b = BigPictureStyle, c = BigTextStyle, f = DecoratedCustomViewStyle, Style = their common
// supertype.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public class g {
    public static class e {
        private final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public e(Context context) {
            builder = new Notification.Builder(context);
        }

        public e(Context context, String channelId) {
            // The framework two-argument Builder constructor needs API 26; AndroidX accepts the
            // channel id on any level and ignores it below API 26.
            builder = new Notification.Builder(context, channelId);
        }

        // setSmallIcon
        public e D(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        // setContentIntent
        public e o(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        // setPriority
        @SuppressWarnings("deprecation")
        public e s(int priority) {
            builder.setPriority(priority);
            return this;
        }

        // setStyle
        public e F(Style style) {
            // A null style throws here, while AndroidX setStyle accepts null.
            builder.setStyle(style.style);
            return this;
        }

        // setContentTitle
        public e p(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // setContentText
        public e q(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        // setSubText
        public e G(CharSequence text) {
            builder.setSubText(text);
            return this;
        }

        // setAutoCancel
        public e l(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        // setGroup
        public e v(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        // setGroupSummary
        public e w(boolean summary) {
            builder.setGroupSummary(summary);
            return this;
        }

        // setTicker
        public e H(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        // setCustomContentView
        public e r(RemoteViews views) {
            builder.setCustomContentView(views);
            return this;
        }

        // build
        public Notification b() {
            return builder.build();
        }
    }

    public abstract static class Style {
        final Notification.Style style;

        Style(Notification.Style style) {
            this.style = style;
        }
    }

    public static class b extends Style {
        private final Notification.BigPictureStyle picture;

        public b() {
            this(new Notification.BigPictureStyle());
        }

        private b(Notification.BigPictureStyle picture) {
            super(picture);
            this.picture = picture;
        }

        // bigPicture
        public b r(Bitmap bitmap) {
            picture.bigPicture(bitmap);
            return this;
        }

        // setBigContentTitle
        public b t(CharSequence title) {
            picture.setBigContentTitle(title);
            return this;
        }

        // setSummaryText
        public b s(CharSequence summary) {
            picture.setSummaryText(summary);
            return this;
        }
    }

    public static class c extends Style {
        private final Notification.BigTextStyle text;

        public c() {
            this(new Notification.BigTextStyle());
        }

        private c(Notification.BigTextStyle text) {
            super(text);
            this.text = text;
        }

        // setBigContentTitle
        public c q(CharSequence title) {
            text.setBigContentTitle(title);
            return this;
        }

        // bigText
        public c r(CharSequence bigText) {
            text.bigText(bigText);
            return this;
        }
    }

    public static class f extends Style {
        public f() {
            // The framework DecoratedCustomViewStyle needs API 24, while AndroidX also provides
            // this style below that level.
            super(new Notification.DecoratedCustomViewStyle());
        }
    }
}
