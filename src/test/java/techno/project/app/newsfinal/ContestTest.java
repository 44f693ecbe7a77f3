/*
 * Robolectric tests of the two contests, puja and selfie, which follow the same path against a
 * backend on this machine. home registers a device that has not voted, and openEntry opens the
 * contest list from the menu and taps the first of its 3 entries. The started intent is checked
 * and then used to build the entry page. The page's name, vote count and text are checked, one
 * vote is cast twice, and sharing and the terms link are checked. Finally, tapping a picture must
 * open it full size in an overlay fragment.
 */
package techno.project.app.newsfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import techno.project.app.newsfinal.activity.FullImage;
import techno.project.app.newsfinal.activity.FullImage2;
import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.activity.WebActivity;
import techno.project.app.newsfinal.adapter.ImageP;

/** The puja contest and the selfie contest: entries, entry page, vote, share, terms, full size. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

    /**
     * Both contest pages link to this terms address; the terms helper and the WebActivity check
     * compare against it.
     */
    private static final String TERMS = "http://www.portal.example/termsandcondition.php";

    @BeforeClass
    public static void backend() throws Exception {
        Backend.waitUntilUp();
    }

    @Test
    public void pujaEntryShowsItsPageVotesOnceSharesAndShowsItsPictures() throws Exception {
        SecondActivity home = home();
        Intent open = openEntry(home, R.id.action_puja, R.id.re_view_puja);
        assertEquals(FullImage.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("key_pid"));
        assertEquals("https://www.portal.example/contest/puja/1a.jpg", open.getStringExtra("key_pimage"));
        // The count before voting; opening the list again after the vote must show one more.
        int votes = Integer.parseInt(open.getStringExtra("key_pvote"));

        FullImage page = Robolectric.buildActivity(FullImage.class, open).setup().get();
        assertEquals("Park Circus Club", text(page, R.id.tv_club_name));
        assertEquals(String.valueOf(votes), text(page, R.id.tv_vote_P));
        assertPageText(page, "Puja Contest", "Vote for the best puja", R.id.tv_text_t);

        assertVotesOnce(page, R.id.btn_vote, "You have already voted this Club..");
        // The list is fetched again when reopened, so this intent carries the server's count after
        // the vote.
        Intent reopened = openEntry(home, R.id.action_puja, R.id.re_view_puja);
        assertEquals(String.valueOf(votes + 1), reopened.getStringExtra("key_pvote"));

        assertSharesAndShowsTerms(page, R.id.tv_text_share, R.id.li_terms1);
        // The terms intent was only peeked at in the helper, so it is still the next started
        // activity here.
        WebActivity terms = Robolectric.buildActivity(WebActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(TERMS, shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());

        AdapterViewFlipper pictures = page.findViewById(R.id.avfImageFlipperP);
        Backend.waitFor("club pictures", () -> pictures.getCurrentView() != null);
        // The puja page loads two club pictures into the flipper. After showNext, the displayed
        // one is read from the adapter so that the full-size view can later be compared with it.
        assertEquals(2, pictures.getAdapter().getCount());
        pictures.showNext();
        String shown = ((ImageP) pictures.getAdapter().getItem(pictures.getDisplayedChild())).getImagep();
        assertTrue("a picture shows no toast", !ShadowToast.showedToast(shown));
        // Tapping the shown picture must open that same address full size.
        pictures.getCurrentView().findViewById(R.id.img_view_p).performClick();
        assertFullSize(page, R.id.container_overlay_full, shown);
    }

    @Test
    public void selfieEntryShowsItsPageVotesOnceSharesAndShowsFullSize() throws Exception {
        SecondActivity home = home();
        Intent open = openEntry(home, R.id.action_selfie, R.id.re_view_selfie);
        assertEquals(FullImage2.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("key_sid"));
        String image = open.getStringExtra("key_simage");
        assertEquals("https://www.portal.example/contest/selfie/1.jpg", image);
        int votes = Integer.parseInt(open.getStringExtra("key_vote"));

        FullImage2 page = Robolectric.buildActivity(FullImage2.class, open).setup().get();
        assertEquals("Selfie at the pandal", text(page, R.id.tv_club_name2));
        assertEquals(String.valueOf(votes), text(page, R.id.tv_vote_s));
        assertPageText(page, "Selfie Contest", "Vote for the best selfie", R.id.tv_text_w);

        assertVotesOnce(page, R.id.btn_vote2, "You have already voted this Picture..");
        Intent reopened = openEntry(home, R.id.action_selfie, R.id.re_view_selfie);
        assertEquals(String.valueOf(votes + 1), reopened.getStringExtra("key_vote"));

        assertSharesAndShowsTerms(page, R.id.tv_text_share_s, R.id.li_terms2);
        page.findViewById(R.id.iv_full_image2).performClick();
        assertFullSize(page, R.id.container_overlay_full2, image);
    }

    /** A home screen on a device that has not voted yet. */
    private static SecondActivity home() {
        // A new random ANDROID_ID for each test makes the device look new, so the first vote
        // counts even though the backend keeps votes from earlier tests.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "x-" + UUID.randomUUID());
        Backend.registerAt(RuntimeEnvironment.getApplication(), "1", "Kolkata");
        return Robolectric.buildActivity(SecondActivity.class).setup().get();
    }

    /** Opens the contest from the menu, taps its first entry and returns the started intent. */
    private static Intent openEntry(SecondActivity home, int menuItem, int listId) throws Exception {
        shadowOf(home).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitFor("entries", () -> {
            RecyclerView list = home.findViewById(listId);
            // The list view exists only once the fragment is attached, and row 0 only once the
            // fetch has filled the list and it has been laid out.
            return list != null && list.getLayoutManager().findViewByPosition(0) != null;
        });
        RecyclerView list = home.findViewById(listId);
        assertEquals(3, list.getAdapter().getItemCount());
        // A real down-and-up touch goes through the list's RecyclerTouchListener, whose tap
        // handler starts the entry page; Robolectric records that intent instead of starting it.
        Backend.tapRow(list, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertPageText(AppCompatActivity page, String title, String heading, int bodyId)
            throws Exception {
        // The heading is filled in after the page opens, so the test waits for it before checking
        // the body text and the action bar title.
        Backend.waitFor("page text", () -> heading.equals(text(page, R.id.tv_text_h)));
        assertEquals("Each device may vote once for each entry.", text(page, bodyId));
        assertEquals(title, page.getSupportActionBar().getTitle().toString());
    }

    /** The first vote of this device counts, the second is refused. */
    private static void assertVotesOnce(Activity page, int buttonId, String repeat) throws Exception {
        // Toasts from earlier steps are cleared, so each wait sees only the answer to this click.
        ShadowToast.reset();
        page.findViewById(buttonId).performClick();
        Backend.waitFor("vote answer", () -> ShadowToast.showedToast("Voting Successful."));
        ShadowToast.reset();
        page.findViewById(buttonId).performClick();
        Backend.waitFor("repeat vote answer", () -> ShadowToast.showedToast(repeat));
        // Only the refusal may show after the second click; a success toast here would mean the
        // vote counted twice.
        assertTrue(!ShadowToast.showedToast("Voting Successful."));
    }

    /** Share sends the page text; terms opens WebActivity at the terms address (left as next intent). */
    private static void assertSharesAndShowsTerms(Activity page, int shareId, int termsId) {
        page.findViewById(shareId).performClick();
        // getNextStartedActivity removes the share chooser from the record, so the terms intent
        // below becomes the next one.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The share intent arrives wrapped in a chooser, under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Each device may vote once for each entry."));

        page.findViewById(termsId).performClick();
        // Peeking leaves the terms intent recorded, so the caller can still take it.
        Intent terms = shadowOf(page).peekNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(TERMS, terms.getStringExtra("key_web"));
    }

    private static void assertFullSize(AppCompatActivity page, int containerId, String image) {
        // The fragment transaction runs on the main looper, so the looper is drained before
        // looking for the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment full = page.getSupportFragmentManager().findFragmentById(containerId);
        // The fully qualified name is needed because the activity class FullImage2 is imported
        // under the same simple name. A tapped picture opens this fragment with the picture's
        // address under key_link.
        assertTrue(full instanceof techno.project.app.newsfinal.fragment.FullImage2);
        assertEquals(image, full.getArguments().getString("key_link"));
        assertTrue(full.getView().findViewById(R.id.imgDisplay) != null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
