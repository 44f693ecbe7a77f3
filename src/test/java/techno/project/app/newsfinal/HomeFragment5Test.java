/*
 * Drives SecondActivity's home fragment in Robolectric against the backend, with a hometown
 * registered before each test. openFeed finds the HomeFragment5 in the home container and holds
 * the test until the paged list has its first five rows and row 0 is laid out. Each test then
 * reads rows, flippers and the strip, scrolls the list to bring in more pages, taps rows and
 * inspects the Intent the activity started. Toasts, dialogs and started intents are read back
 * through Robolectric shadows, and one test turns the active network off before the activity is
 * built.
 */
package techno.project.app.newsfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import techno.project.app.newsfinal.activity.DetailAndVideo;
import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.fragment.HomeFragment5;
import techno.project.app.newsfinal.helper.DatabaseHandler;

/**
 * The home feed of the registered place (Kolkata, id 1: 7 articles, 5 a page). A phone-sized
 * screen: on Robolectric's default 470dp-high one the paged list is shorter than one row, so no row
 * is ever completely visible and the list cannot page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeFragment5Test {

    /**
     * waitUntilUp is called once for the whole class, before any activity below is built.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.waitUntilUp();
    }

    /**
     * Each test starts with place id "1", named "Kolkata", stored on the application context; the
     * rows and flipper headlines asserted below depend on this place.
     */
    @Before
    public void registered() {
        Backend.registerAt(RuntimeEnvironment.getApplication(), "1", "Kolkata");
    }

    /** Starts SecondActivity and waits for page 1 of the list; returns the feed's root view. */
    static View openFeed(SecondActivity activity) throws Exception {
        // The fragment is looked up by its container id, so the instanceof check fails early if
        // SecondActivity puts a different fragment in R.id.container_home.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.container_home);
        assertTrue(home instanceof HomeFragment5);
        View feed = home.getView();
        RecyclerView list = feed.findViewById(R.id.re_view_arti_place);
        // Both parts of the condition matter: five items means page 1 arrived, and a view at
        // position 0 means layout has run, so callers can read row 0's views.
        Backend.waitFor("page 1", () -> list.getAdapter().getItemCount() == 5
                && list.getLayoutManager().findViewByPosition(0) != null);
        return feed;
    }

    /** The headline a flipper shows for its item at position. */
    static String slide(AdapterViewFlipper flipper, int position) {
        // A null convertView makes the adapter build a fresh view for position, so the headline
        // can be read even for a slide the flipper is not showing.
        View slide = flipper.getAdapter().getView(position, null, flipper);
        return ((TextView) slide.findViewById(R.id.slider_text)).getText().toString();
    }

    @Test
    public void feedShowsThePlaceNewsPagesOnAndATapOpensTheArticle() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // data arrives later, which is why every read below sits behind a wait.
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        View feed = openFeed(activity);
        RecyclerView list = feed.findViewById(R.id.re_view_arti_place);
        RecyclerView strip = feed.findViewById(R.id.re_view_arti);
        AdapterViewFlipper breaking = feed.findViewById(R.id.avfImageFlipper1);
        AdapterViewFlipper top = feed.findViewById(R.id.avfImageFlipper2);
        TextView marquee = feed.findViewById(R.id.scrollingtext);
        // The marquee, both flippers and the strip fill separately, so all four are awaited
        // together; strip row 1 must be laid out because its text is read below.
        Backend.waitFor("marquee, flippers and strip", () -> marquee.getText().length() > 0
                && breaking.getAdapter() != null && top.getAdapter() != null
                && strip.getAdapter().getItemCount() == 5 && strip.getLayoutManager().findViewByPosition(1) != null);

        assertEquals("Send us your stories", marquee.getText().toString());
        // The breaking flipper holds one headline and the top flipper two; slide(top, 1) reads the
        // top flipper's second item.
        assertEquals(1, breaking.getAdapter().getCount());
        assertEquals("City metro extension opens (কলকাতা)",
                slide(breaking, 0));
        assertEquals(2, top.getAdapter().getCount());
        assertEquals("Heavy rain floods low-lying streets",
                slide(top, 1));
        assertEquals("Howrah bridge repairs finished",
                Backend.rowText(strip, 1, R.id.top_headings));
        Backend.assertRowGetsItsOwnPicture(strip, R.id.img_top);
        assertEquals("City metro extension opens (কলকাতা)",
                Backend.rowText(list, 0, R.id.tv_title));

        // Scrolling to row 4, the last of page 1, is expected to ask for page 2; with 7 articles
        // and 5 a page, page 2 adds 2 rows for a total of 7.
        list.scrollToPosition(4);
        Backend.waitFor("page 2", () -> list.getAdapter().getItemCount() == 7);
        // Row 6 is still off screen after the first scroll, so a second scroll and a wait for its
        // view come before rowText reads it.
        list.scrollToPosition(6);
        Backend.waitFor("last row", () -> list.getLayoutManager().findViewByPosition(6) != null);
        assertEquals("Book fair draws record crowds",
                Backend.rowText(list, 6, R.id.tv_title));

        // Row 6 is the seventh article, so the started intent carries key_id "7"; its key_video is
        // "0", while the strip tap below carries a real video id.
        Backend.tapRow(list, 6);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAndVideo.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("key_id"));
        assertEquals("0", detail.getStringExtra("key_video"));

        // getNextStartedActivity removes the recorded intent it returns, so this read gets the
        // strip tap's intent, not the list tap's.
        Backend.tapRow(strip, 0);
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", detail.getStringExtra("key_id"));
        assertEquals("nwsVideo001", detail.getStringExtra("key_video"));
    }

    @Test
    public void theEndOfTheNewsSaysSoAndRefreshReloadsWithoutDuplicates() throws Exception {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        View feed = openFeed(activity);
        RecyclerView list = feed.findViewById(R.id.re_view_arti_place);
        // A burst of scrolls to the end must still fetch only one page: the count settles at 7 and
        // no toast has been shown yet.
        Backend.scrollToEndRepeatedly(list);
        Backend.waitFor("page 2", () -> list.getAdapter().getItemCount() == 7);
        Backend.settle();
        assertNull("a burst of scrolls asks for one page", ShadowToast.getTextOfLatestToast());
        // Only a scroll made after page 2 has arrived asks past the last article, and that raises
        // the end-of-news toast while the count stays at 7.
        list.scrollToPosition(6);
        Backend.waitFor("end of news", () -> "No More News!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, list.getAdapter().getItemCount());

        AdapterViewFlipper top = feed.findViewById(R.id.avfImageFlipper2);
        RecyclerView strip = feed.findViewById(R.id.re_view_arti);
        // The assertion right after the click shows that refresh empties the list at once, before
        // page 1 is loaded again.
        feed.findViewById(R.id.btn_refresh).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        Backend.waitFor("reloaded page 1", () -> list.getAdapter().getItemCount() == 5
                && strip.getAdapter().getItemCount() == 5 && top.getAdapter().getCount() == 2);
        // settle lets any late responses land, so the exact counts below prove the refresh did not
        // append a second copy of the rows, strip items or flipper slides.
        Backend.settle();
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(5, strip.getAdapter().getItemCount());
        assertEquals(2, top.getAdapter().getCount());
        assertEquals(1, ((AdapterViewFlipper) feed.findViewById(R.id.avfImageFlipper1)).getAdapter().getCount());
        // Paging still works after the refresh: scrolling to row 4 again brings the count to 7.
        list.scrollToPosition(4);
        Backend.waitFor("page 2 after the refresh", () -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void withoutAStoredHometownTheStripStillLoads() throws Exception {
        // deleteUsers removes what registered() stored, so the strip here loads with no hometown
        // on the device.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).deleteUsers();
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // openFeed is not used here, because it waits for the place list; this test only waits for
        // the strip's five items.
        RecyclerView strip = activity.findViewById(R.id.re_view_arti);
        Backend.waitFor("the strip", () -> strip.getAdapter().getItemCount() == 5);
    }


    @Test
    public void withoutNetworkATapOffersTheConnectionDialogInstead() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports no connection, yet openFeed
        // below still gets page 1, so only the tap's connection check is affected.
        shadowOf(cm).setActiveNetworkInfo(null);
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        RecyclerView list = openFeed(activity).findViewById(R.id.re_view_arti_place);

        // The tap must not start DetailAndVideo; instead the latest AlertDialog carries the
        // no-connection message.
        Backend.tapRow(list, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You don't have internet connection!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the negative button posted before the started
        // intent is read, which must be MainActivity2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
