/*
 * Robolectric tests for the DetailAndVideo article page, run against a backend that the class
 * waits for once before any test starts. Each test opens the page through open() with an article
 * id and a video id. It then waits through Backend.waitFor for views that fill in after loading,
 * and reads them with text() and rowTexts(). Share, video and related-news taps are checked by
 * reading the intents that the shadow activity recorded. The comment tests type text and open the
 * DialogFrag through openCommentDialog, which finds the dialog by its "DialogFrag" tag.
 */
package techno.project.app.newsfinal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import techno.project.app.newsfinal.Backend;
import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.adapter.DetailImageAdapter;
import techno.project.app.newsfinal.fragment.DialogFrag;
import techno.project.app.newsfinal.helper.Config;

/** The article page, its comments and its related news. */
@RunWith(RobolectricTestRunner.class)
public class DetailAndVideoTest {

    /**
     * Runs once for the whole class, before any test builds a page.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.waitUntilUp();
    }

    /** Opens the page as every news list does. */
    private static DetailAndVideo open(String id, String video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAndVideo.class)
                .putExtra("key_id", id).putExtra("key_video", video).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setup() takes the activity through create, start and resume, so its views exist on
        // return even if their data has not arrived yet.
        return Robolectric.buildActivity(DetailAndVideo.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // The view under id must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of view textId in every laid-out row of list. */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // getChildCount counts only attached child views, not adapter items, so rows outside the
        // laid-out area are left out and indexes are child positions.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theArticleShowsItsStoryPicturesShareAndVideo() throws Exception {
        DetailAndVideo activity = open("1", "nwsVideo001");
        // The story arrives after setup, so the test waits for a non-empty headline before the
        // date and story checks below.
        Backend.waitFor("story", () -> text(activity, R.id.tv_detail_head).length() > 0);
        assertEquals("City metro extension opens (কলকাতা)", text(activity, R.id.tv_detail_head));
        assertEquals("2018-11-20 09:15:00", text(activity, R.id.tv_detail_date));
        assertEquals("The new metro stretch opened to passengers this morning. "
                + "খবর in brief: trains run every ten minutes.", text(activity, R.id.tv_detail_story));
        AdapterViewFlipper pictures = activity.findViewById(R.id.avf_detail_images);
        // The flipper's adapter is only set once the pictures have loaded.
        Backend.waitFor("pictures", () -> pictures.getAdapter() != null);
        DetailImageAdapter adapter = (DetailImageAdapter) pictures.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("https://www.portal.example/news/imgs/news-pics/1.jpg", adapter.getItem(0).getPic());
        assertEquals("https://www.portal.example/news/imgs/news-pics/1b.jpg", adapter.getItem(1).getPic());
        // A current view holding img_detail shows that the flipper has already built its first
        // picture page.
        assertNotNull(pictures.getCurrentView().findViewById(R.id.img_detail));

        activity.findViewById(R.id.tv_detail_share).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the video tap
        // gets the player intent, not this chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is Config.URL_NEWS_SHARE with the article id appended, here "1".
        assertEquals(Config.URL_NEWS_SHARE + "1", send.getStringExtra(Intent.EXTRA_TEXT));

        View video = activity.findViewById(R.id.btn_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("nwsVideo001", play.getStringExtra("key_vid_id"));
    }

    @Test
    public void anArticleWithoutAVideoShowsNoVideoButton() {
        // Both "0" and "" must hide the button, and each value gets a freshly built page.
        for (String none : new String[] {"0", ""}) {
            DetailAndVideo activity = open("2", none);
            // The message names the key_video value, so a failure shows which one kept the button.
            assertEquals("key_video \"" + none + "\"", View.GONE,
                    activity.findViewById(R.id.btn_video).getVisibility());
        }
    }

    @Test
    public void aCommentPostedWithANameAppearsWhenThePageIsOpenedAgain() throws Exception {
        DetailAndVideo activity = open("1", "nwsVideo001");
        RecyclerView comments = activity.findViewById(R.id.re_view_comm);
        // At least two rows are needed because the next checks read the first two comments.
        Backend.waitFor("comments", () -> comments.getChildCount() >= 2);
        assertEquals("Amit", rowTexts(comments, R.id.tv_per_name).get(0));
        assertEquals(Arrays.asList("Great news for the city!", "খুব ভালো খবর"),
                rowTexts(comments, R.id.tv_cmnt).subList(0, 2));

        // A random suffix makes the text unique, so it can be found among comments that earlier
        // runs left on article 1.
        String comment = "comment " + UUID.randomUUID();
        DialogFrag dialog = openCommentDialog(activity, comment);
        ((EditText) dialog.getView().findViewById(R.id.name)).setText("Tester");
        dialog.getView().findViewById(R.id.btn_sub).performClick();
        // The dialog leaving the fragment manager is the sign that the submit finished.
        Backend.waitFor("comment posted", () -> !dialog.isAdded());

        // A new page instance loads its comments again from the backend, so finding the comment
        // proves it was stored.
        DetailAndVideo again = open("1", "nwsVideo001");
        RecyclerView reopened = again.findViewById(R.id.re_view_comm);
        Backend.waitFor("posted comment", () -> rowTexts(reopened, R.id.tv_cmnt).contains(comment));
        // Name and comment texts come from the same child rows, so one index lines them up.
        int row = rowTexts(reopened, R.id.tv_cmnt).indexOf(comment);
        assertEquals("Tester", rowTexts(reopened, R.id.tv_per_name).get(row));
    }

    @Test
    public void aCommentNeedsTextAndANameOrAPhone() throws Exception {
        DetailAndVideo activity = open("3", "0");
        // With the comment field empty, the tap shows a toast and opens no dialog.
        activity.findViewById(R.id.btn_comment).performClick();
        assertEquals("Please write your comment", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getFragmentManager().findFragmentByTag("DialogFrag"));

        DialogFrag dialog = openCommentDialog(activity, "phone only " + UUID.randomUUID());
        // Neither name nor phone is filled in yet, so this submit is refused.
        dialog.getView().findViewById(R.id.btn_sub).performClick();
        assertEquals("Please enter Name or Phone number", ShadowToast.getTextOfLatestToast());
        Backend.settle();
        // After Backend.settle the dialog must still be attached, so a refused submit does not
        // close it.
        assertTrue(dialog.isAdded());

        ((EditText) dialog.getView().findViewById(R.id.phone)).setText("9800000000");
        // A phone number with no name is enough to post.
        dialog.getView().findViewById(R.id.btn_sub).performClick();
        Backend.waitFor("comment posted with a phone only", () -> !dialog.isAdded());
    }

    /** Types the comment and taps the comment button; returns the dialog it opens. */
    private static DialogFrag openCommentDialog(DetailAndVideo activity, String comment) throws Exception {
        ((EditText) activity.findViewById(R.id.et_comment)).setText(comment);
        // The dialog is added asynchronously, so its lookup by tag waits below before the cast.
        activity.findViewById(R.id.btn_comment).performClick();
        Backend.waitFor("comment dialog",
                () -> activity.getFragmentManager().findFragmentByTag("DialogFrag") != null);
        DialogFrag dialog = (DialogFrag) activity.getFragmentManager().findFragmentByTag("DialogFrag");
        assertNotNull(dialog.getView());
        return dialog;
    }

    @Test
    public void relatedNewsListsTheCategorysOtherArticlesAndATapOpensOne() throws Exception {
        DetailAndVideo activity = open("1", "nwsVideo001");
        RecyclerView related = activity.findViewById(R.id.re_view_releted);
        // Article 1's related list must show exactly five rows, checked in order below.
        Backend.waitFor("related news", () -> related.getChildCount() == 5);
        assertEquals(Arrays.asList("Ranchi airport gets new terminal", "Heavy rain floods low-lying streets",
                "Hill road widened", "Book fair draws record crowds", "Tea gardens report early flush"),
                rowTexts(related, R.id.tv_head_releted));

        // Row 1 is "Heavy rain floods low-lying streets", whose intent carries id "4" and video
        // "nwsVideo002".
        Backend.tapRow(related, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAndVideo.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("key_id"));
        assertEquals("nwsVideo002", next.getStringExtra("key_video"));
    }
}
