/*
 * Tests MyNotificationExtenderService by delivering a push the way the push service does. push()
 * resolves the service that the manifest registers for the push action, targets it, attaches the
 * JSON payload and runs one start command. It then polls the shadow NotificationManager for up to
 * 20 seconds, because the notification may be posted after startCommand returns. It expects
 * exactly one notification, whose title, ticker, text, picture and colour the tests then check.
 */
package techno.project.app.newsfinal.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import techno.project.app.newsfinal.Backend;
import techno.project.app.newsfinal.R;

/** A push is shown as a notification with its title and big picture. */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationExtenderServiceTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.waitUntilUp();
    }

    /** Delivers the payload as the push service does and waits for the notification it posts. */
    private static Notification push(String payload) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName());
        // A null result means no manifest entry handles the action, and the next assert stops the
        // test with a clear message.
        ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
        assertNotNull("no service registered for the push action", service);
        intent.setComponent(new ComponentName(app, service.serviceInfo.name));
        intent.putExtra("json_payload", payload);
        // The assert proves that the service the manifest routes the action to is the class under
        // test.
        assertEquals(MyNotificationExtenderService.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1 to the service.
        Robolectric.buildService(MyNotificationExtenderService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The deadline is 20,000 ms from now, and each empty poll sleeps 50 ms before reading
        // again.
        long deadline = System.currentTimeMillis() + 20_000;
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        while (shown.isEmpty()) {
            assertTrue("no notification was shown", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shown = shadowOf(manager).getAllNotifications();
        }
        // Robolectric resets its environment for each test, so a second notification here means
        // this one push posted twice.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void aPushIsShownWithItsTitleAndPicture() throws Exception {
        Notification n = push("{\"additionalData\":{\"en\":\"Metro opens today\","
                + "\"image\":\"https://www.portal.example/news/imgs/news-pics/1.jpg\"}}");
        assertEquals("Metro opens today", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Metro opens today", n.tickerText.toString());
        // The body text is the app's name, not anything from the payload.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(n.extras.getParcelable(Notification.EXTRA_PICTURE) instanceof Bitmap);
        assertEquals(0x400080, n.color & 0xFFFFFF); // the platform makes custom colours opaque
    }

    @Test
    public void aPushWithoutAnImageIsShownWithoutAPicture() throws Exception {
        Notification n = push("{\"additionalData\":{\"en\":\"No picture\"}}");
        // A payload with no "image" key must leave the picture extra unset.
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
    }
}
