/*
 * Exercises SecondActivity's navigation drawer, its hometown entry and the menu's breaking entry
 * against the backend. openDrawer registers place 1, builds the activity, opens the drawer without
 * animation and waits for its four category rows. Each drawer test then taps a row and reads the
 * fragment placed in the overlay container. post sends form requests straight to the backend, so a
 * test can set up or check a registration on the server without going through the app.
 */
package techno.project.app.newsfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

import techno.project.app.newsfinal.activity.DetailAndVideo;
import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.fragment.Archive2;
import techno.project.app.newsfinal.fragment.SubCategory;
import techno.project.app.newsfinal.fragment.SubCategoryZila;
import techno.project.app.newsfinal.fragment.SubCategoryZila2;
import techno.project.app.newsfinal.helper.DatabaseHandler;
import techno.project.app.newsfinal.helper.SessionManager;

/**
 * SecondActivity's drawer and menu: categories, districts, change hometown and the
 * breaking-news dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.waitUntilUp();
    }

    /** Opens home with the drawer open, once its four categories are laid out. */
    static SecondActivity openDrawer() throws Exception {
        Backend.registerAt(RuntimeEnvironment.getApplication(), "1", "Kolkata");
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        RecyclerView items = activity.findViewById(R.id.rvNavigation);
        // Position 3 must have a view, not only the count, because tests read and tap all four
        // rows.
        Backend.waitFor("categories", () -> items.getAdapter().getItemCount() == 4
                && items.getLayoutManager().findViewByPosition(3) != null);
        return activity;
    }

    static Fragment overlay(SecondActivity activity) {
        // Each category tap replaces the overlay fragment, so callers look it up again after every
        // tap instead of keeping an old instance.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_overlay);
    }

    /** Waits until the list holds count rows and its first row is laid out. */
    static void waitForRows(String what, RecyclerView list, int count) throws Exception {
        // The adapter can still be null when waiting starts, so it is checked first; reading its
        // count would otherwise throw.
        Backend.waitFor(what, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getLayoutManager().findViewByPosition(0) != null);
    }

    @Test
    public void aCategoryPagesItsNewsAndItsEndOffersTheArchive() throws Exception {
        SecondActivity activity = openDrawer();
        RecyclerView items = activity.findViewById(R.id.rvNavigation);
        assertEquals("National", Backend.rowText(items, 0, R.id.tv_nav_item));
        assertEquals("Sports", Backend.rowText(items, 1, R.id.tv_nav_item));
        assertEquals("Entertainment", Backend.rowText(items, 2, R.id.tv_nav_item));
        assertEquals("Districts", Backend.rowText(items, 3, R.id.tv_nav_item));

        // Tapping National (row 0) puts a SubCategory in the overlay; its first row is article 8
        // with video nwsVideo003, as the intent extras below show.
        Backend.tapRow(items, 0);
        assertTrue(overlay(activity) instanceof SubCategory);
        RecyclerView news = overlay(activity).getView().findViewById(R.id.re_view_sub);
        waitForRows("page 1 of National", news, 5);
        assertEquals("Ranchi airport gets new terminal", Backend.rowText(news, 0, R.id.tv_titleS));

        Backend.tapRow(news, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAndVideo.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("key_id"));
        assertEquals("nwsVideo003", detail.getStringExtra("key_video"));

        // Page 1 has 5 rows and page 2 brings the total to 6; repeated scrolls must not raise the
        // end-of-section dialog before page 2 has arrived.
        Backend.scrollToEndRepeatedly(news);
        Backend.waitFor("page 2", () -> news.getAdapter().getItemCount() == 6);
        Backend.settle();
        assertNull("a burst of scrolls asks for one page", ShadowAlertDialog.getLatestAlertDialog());
        // Scrolling to row 5, the last one, after page 2 is in asks for more, finds none and
        // raises the end-of-section dialog.
        news.scrollToPosition(5);
        Backend.waitFor("end of section", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No more news in this section!", shadowOf(end).getMessage().toString());
        assertEquals("Tea gardens report early flush", Backend.rowText(news, 5, R.id.tv_titleS));
        // The positive button swaps the overlay to Archive2; popping the back stack restores
        // SubCategory, whose new view loads page 1 again with 5 rows.
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor("archive", () -> overlay(activity) instanceof Archive2);

        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(overlay(activity) instanceof SubCategory);
        waitForRows("page 1 of National again", overlay(activity).getView().findViewById(R.id.re_view_sub), 5);
    }

    @Test
    public void aCategoryWithAWebLinkShowsItsWebPage() throws Exception {
        SecondActivity activity = openDrawer();
        // Row 1, Sports, has a web link, so the overlay hides the list holder and shows the web
        // view with that category's page loaded.
        Backend.tapRow((RecyclerView) activity.findViewById(R.id.rvNavigation), 1);
        View page = overlay(activity).getView();
        assertEquals(View.GONE, page.findViewById(R.id.li_re_sub_holder).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.li_web).getVisibility());
        assertEquals("https://www.portal.example/page/sports.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aDistrictsCategoryListsDistrictsAndOneOpensItsNews() throws Exception {
        SecondActivity activity = openDrawer();
        // Row 3, Districts, opens SubCategoryZila with three districts; tapping Howrah (row 0)
        // then opens SubCategoryZila2 with that district's two articles.
        Backend.tapRow((RecyclerView) activity.findViewById(R.id.rvNavigation), 3);
        assertTrue(overlay(activity) instanceof SubCategoryZila);
        RecyclerView districts = overlay(activity).getView().findViewById(R.id.re_view_zila);
        waitForRows("districts", districts, 3);
        assertEquals("Howrah", Backend.rowText(districts, 0, R.id.tv_zila));
        assertEquals("Nadia", Backend.rowText(districts, 2, R.id.tv_zila));

        Backend.tapRow(districts, 0);
        assertTrue(overlay(activity) instanceof SubCategoryZila2);
        RecyclerView news = overlay(activity).getView().findViewById(R.id.re_view_sub);
        waitForRows("Howrah news", news, 2);
        // waitForRows only ensures row 0 is laid out, so row 1 gets its own wait before its title
        // is read.
        Backend.waitFor("second row", () -> news.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("Howrah bridge repairs finished", Backend.rowText(news, 0, R.id.tv_titleS));
        assertEquals("New school building in Howrah", Backend.rowText(news, 1, R.id.tv_titleS));
        // Both rows fit on the screen, so the list asks for page 2 at once and finds the end.
        Backend.waitFor("end of Howrah's news", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "No more news in this section!".equals(
                        String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** POSTs form to the stand-in and returns its list2[0].post2.response. */
    static String post(String page, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.app-backend.example/news/" + page)
                .openConnection();
        // Writing a request body with setDoOutput(true) makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The output stream is closed before the response is read; getInputStream then completes
        // the request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner.next return the whole body as one token; an empty body
        // would throw NoSuchElementException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next()).getJSONArray("list2").getJSONObject(0)
                    .getJSONObject("post2").getString("response");
        }
    }

    @Test
    public void hometownDeletesThisDevicesRegistrationAndLogsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A random device id keeps this test's registration on the server apart from other tests
        // and from earlier runs.
        String device = "hometown-" + UUID.randomUUID();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        SecondActivity activity = openDrawer();
        View hometown = activity.findViewById(R.id.li_hometown);

        // The device is not yet registered on the backend, so the first tap is refused: a retry
        // toast appears, the session stays logged in, the stored place remains and the process is
        // not killed.
        hometown.performClick();
        Backend.waitFor("refusal", () -> "Please try again!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new SessionManager(app).isLoggedIn());
        assertEquals(1, new DatabaseHandler(app).getAllPlace().size());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Registering the device directly through post lets the second tap succeed: it logs out,
        // empties the stored places and kills the process, and the backend then reports the device
        // as not_registered.
        assertEquals("success", post("register_place.php", "key_div_id=" + device + "&key_place_id=1"));
        hometown.performClick();
        Backend.waitFor("logout", () -> !new SessionManager(app).isLoggedIn());
        assertTrue(new DatabaseHandler(app).getAllPlace().isEmpty());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("not_registered", post("delet_device.php", "key_div_id=" + device));
    }

    @Test
    public void theMenusBreakingEntryShowsTheBreakingLinesUntilClosed() throws Exception {
        Backend.registerAt(RuntimeEnvironment.getApplication(), "1", "Kolkata");
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // The breaking dialog is a framework DialogFragment, so it is found in the framework
        // fragment manager under tag DialogBrk, not the support manager that holds the overlay;
        // idling the looper first lets it be added.
        shadowOf(activity).clickMenuItem(R.id.action_breaking);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DialogFragment brk =
                (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("DialogBrk");
        assertTrue(brk.getDialog().isShowing());
        RecyclerView lines = brk.getView().findViewById(R.id.re_view_brk5);
        // The lines adapter may be set after the dialog shows, so it is null-checked first; row 1
        // must be laid out because both lines are read.
        Backend.waitFor("breaking lines", () -> lines.getAdapter() != null
                && lines.getAdapter().getItemCount() == 2 && lines.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("Metro extension opens today", Backend.rowText(lines, 0, R.id.tv_brkng));
        assertEquals("Heavy rain warning for the weekend", Backend.rowText(lines, 1, R.id.tv_brkng));

        brk.getView().findViewById(R.id.btn_close).performClick();
        // Idling lets the close click's removal complete before the tag lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // getDialog may already be null after dismissal, so the check passes whether the dialog is
        // gone or only hidden.
        assertFalse(brk.getDialog() != null && brk.getDialog().isShowing());
        assertNull(activity.getFragmentManager().findFragmentByTag("DialogBrk"));
    }
}
