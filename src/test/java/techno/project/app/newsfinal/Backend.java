package techno.project.app.newsfinal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

import techno.project.app.newsfinal.adapter.SQLPlace;
import techno.project.app.newsfinal.helper.DatabaseHandler;
import techno.project.app.newsfinal.helper.SessionManager;

/** Test helpers: the backend stand-in (stubs/backend, started by Maven), the main looper, taps. */
public final class Backend {

    private Backend() {
    }

    /** Waits until the stand-in listens on 443 and 80. */
    public static void waitUntilUp() throws Exception {
        for (int port : new int[] {443, 80}) {
            long deadline = System.currentTimeMillis() + 30_000;
            while (true) {
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress("127.0.0.1", port), 500);
                    break;
                } catch (java.io.IOException e) {
                    if (System.currentTimeMillis() > deadline) {
                        throw new AssertionError("backend stand-in not listening on 127.0.0.1:" + port, e);
                    }
                    Thread.sleep(100);
                }
            }
        }
    }

    /** Runs the main looper (Volley delivers there) until the condition holds, or fails. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, so that late answers would arrive. */
    public static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Stores a hometown and the login flag as a registration does. */
    public static void registerAt(Context context, String placeId, String placeName) {
        SQLPlace place = new SQLPlace();
        place.setId(placeId);
        place.setPlaceid(placeId);
        place.setPlacename(placeName);
        new DatabaseHandler(context).addPlace(place);
        new SessionManager(context).setLogin(true);
    }

    /** Taps the list row at position the way a finger does (down, then up). */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " is not laid out", row != null);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Once the rows have their pictures (and so their heights), scrolls to the end of the list
     * again and again, as a flinging finger does, before any answer can come.
     */
    public static void scrollToEndRepeatedly(RecyclerView list) throws Exception {
        settle();
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, 100_000);
            list.scrollBy(0, -1);
        }
        list.scrollBy(0, 100_000);
    }

    /** Binds row 0 into the first of two new holders, an order a prefetch can take; its picture must land there. */
    public static void assertRowGetsItsOwnPicture(RecyclerView list, int imageId) throws Exception {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, 0);
        RecyclerView.ViewHolder second = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(first, 0);
        ImageView picture = first.itemView.findViewById(imageId);
        waitFor("row 0's picture in its own row", () -> picture.getDrawable() != null);
        assertNull(((ImageView) second.itemView.findViewById(imageId)).getDrawable());
    }

    /** The text of the view textId in the laid-out row at position (the row itself may be it). */
    public static String rowText(RecyclerView list, int position, int textId) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " is not laid out", row != null);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }
}
