/*
 * Follows two video paths: the live list reached from SecondActivity's menu into VideoLive, and an
 * article's video button into VideoActivity. Each path checks the video id extra on the started
 * intent and builds the player with that intent. It then confirms the player's web view loaded
 * Config.URL_VIDEO_SHARE plus that id, and waits for the list of further videos before tapping
 * one. rowAt returns null until a row is laid out, so the waits can poll it safely.
 */
package techno.project.app.newsfinal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import techno.project.app.newsfinal.activity.DetailAndVideo;
import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.activity.VideoActivity;
import techno.project.app.newsfinal.activity.VideoLive;
import techno.project.app.newsfinal.helper.Config;

/** Live videos and channel videos: list, play one, the list below it, tap opens that one. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h800dp")
public class VideoTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.waitUntilUp();
    }

    @Test
    public void liveListPlaysAVideoWithTheOtherLiveVideosBelow() throws Exception {
        Backend.registerAt(RuntimeEnvironment.getApplication(), "1", "Kolkata");
        SecondActivity home = Robolectric.buildActivity(SecondActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_live);
        // The list is looked up again inside the condition because the live screen may not exist
        // when waiting starts; rowAt turns a missing list into null.
        Backend.waitFor("live videos", () -> rowAt(home.findViewById(R.id.re_view_live_video), 1) != null);
        RecyclerView live = home.findViewById(R.id.re_view_live_video);
        assertEquals(2, live.getAdapter().getItemCount());
        // The not-found view stays gone when live videos exist; row 0 is the video whose id,
        // myLiveVid02, the tap below sends.
        assertEquals(View.GONE, home.findViewById(R.id.lin_not_found2).getVisibility());
        assertEquals("Live stream two", text(rowAt(live, 0), R.id.video_title));

        // The click goes to the row's asser child, not the row itself, and starts VideoLive with
        // the id in key_vid_id1.
        rowAt(live, 0).findViewById(R.id.asser).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoLive.class.getName(), play.getComponent().getClassName());
        assertEquals("myLiveVid02", play.getStringExtra("key_vid_id1"));

        VideoLive player = Robolectric.buildActivity(VideoLive.class, play).setup().get();
        assertPlays(player, "myLiveVid02");
        RecyclerView more = player.findViewById(R.id.re_view_videos);
        // Waiting on row 2 means all three further live videos are laid out, running from Puja
        // live 3 at the top to Puja live 1 at the bottom.
        Backend.waitFor("more live videos", () -> rowAt(more, 2) != null);
        assertEquals(3, more.getAdapter().getItemCount());
        assertEquals("Puja live 3", text(rowAt(more, 0), R.id.video_title1));
        assertEquals("Puja live 1", text(rowAt(more, 2), R.id.video_title1));

        // Here the whole row is clicked, and it starts another VideoLive with row 1's id,
        // chLive00002, in key_vid_id1.
        rowAt(more, 1).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(VideoLive.class.getName(), next.getComponent().getClassName());
        assertEquals("chLive00002", next.getStringExtra("key_vid_id1"));
    }

    @Test
    public void articleVideoPlaysWithTheChannelsVideosNewestFirst() throws Exception {
        // The article is opened directly with key_id and key_video extras, without the feed; the
        // video button passes key_video on as key_vid_id.
        Intent article = new Intent(RuntimeEnvironment.getApplication(), DetailAndVideo.class)
                .putExtra("key_id", "1").putExtra("key_video", "nwsVideo001");
        DetailAndVideo page = Robolectric.buildActivity(DetailAndVideo.class, article).setup().get();
        page.findViewById(R.id.btn_video).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("nwsVideo001", play.getStringExtra("key_vid_id"));

        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        assertPlays(player, "nwsVideo001");
        RecyclerView videos = player.findViewById(R.id.re_view_videos);
        Backend.waitFor("channel videos", () -> rowAt(videos, 3) != null);
        assertEquals(4, videos.getAdapter().getItemCount());
        String[] newestFirst = {"nwsLive0001", "nwsVideo003", "nwsVideo001", "nwsVideo002"};
        // Row i must show newestFirst[i] in its id view, so the test fixes the whole order, not
        // only which videos appear.
        for (int i = 0; i < newestFirst.length; i++) {
            assertEquals(newestFirst[i], text(rowAt(videos, i), R.id.video_id1));
        }

        // Row 1 holds nwsVideo003, so its tap starts a VideoActivity for that id.
        rowAt(videos, 1).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nwsVideo003", next.getStringExtra("key_vid_id"));
    }

    private static void assertPlays(Activity player, String videoId) {
        WebView web = player.findViewById(R.id.web_video);
        // shadowOf(web) records the last URL passed to loadUrl, which must be the share prefix
        // with the video id appended.
        assertEquals(Config.URL_VIDEO_SHARE + videoId, shadowOf(web).getLastLoadedUrl());
    }

    private static View rowAt(RecyclerView list, int position) {
        // findViewByPosition returns null for a position that is not laid out, and a missing list
        // also gives null, so wait conditions can call this before the view exists.
        return list == null ? null : list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        // Throws if row is null, so callers wait for the row before reading its text.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
