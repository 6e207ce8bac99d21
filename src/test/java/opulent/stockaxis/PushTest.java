package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import opulent.stockaxis.utils.NotificationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The screens push notifications open and the notification button service. */
@RunWith(AppTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNameOnlyScreenShowsItsTitle() {
        TextView title = Robolectric.buildActivity(FIIDIIActivity.class).setup().get().findViewById(R.id.tvTitle);
        assertEquals("FII / DII", title.getText().toString());
    }

    @Test
    public void theLinkScreenShowsTheLinkAndThenTheNextOne() {
        ActivityController<CustomNotification> screen = Robolectric.buildActivity(CustomNotification.class,
                new Intent(app, CustomNotification.class).putExtra("customUrl", "https://blog.example/one")).setup();
        WebView web = screen.get().findViewById(R.id.webView);
        assertEquals("https://blog.example/one", shadowOf(web).getLastLoadedUrl());
        screen.newIntent(new Intent(app, CustomNotification.class).putExtra("customUrl", "https://blog.example/two"));
        assertEquals("https://blog.example/two", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theRightButtonOpensItsOwnClassAndOtherActionsNothing() {
        runIntentService(new Intent(app, NotificationIntentService.class).setAction("right")
                .putExtra("leftClassName", IPO.class.getName()).putExtra("rightClassName", TrendRating.class.getName()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TrendRating.class.getName(), opened.getComponent().getClassName());
        assertEquals("Notification", opened.getStringExtra("classname"));
        assertNull(opened.getStringExtra("parameter"));

        runIntentService(new Intent(app, NotificationIntentService.class).setAction("dismiss")
                .putExtra("leftClassName", IPO.class.getName()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Runs the IntentService on its worker thread, then the launch it posts to the main thread. */
    private static void runIntentService(Intent intent) {
        Robolectric.buildService(NotificationIntentService.class, intent).create().startCommand(0, 1);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
