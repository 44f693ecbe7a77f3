/*
 * Robolectric tests of the news archive screen against a backend on this machine that serves 14
 * articles. openArchive opens the archive from the drawer of a registered home screen and waits
 * for the first page. One test pages through to the end and checks that a burst of scrolls asks
 * for only one more page. The other filters the list by a suggested place and then by two picked
 * dates.
 */
package techno.project.app.newsfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.fragment.Archive2;

/** The archive (all 14 articles, newest first, 5 a page), filtered by place and dates. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.waitUntilUp();
    }

    /** Opens the archive from the drawer and waits for its first page. */
    static View openArchive(SecondActivity activity) throws Exception {
        activity.findViewById(R.id.li_archive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_overlay) instanceof Archive2);
        View archive = activity.getSupportFragmentManager().findFragmentById(R.id.container_overlay).getView();
        RecyclerView list = archive.findViewById(R.id.re_view_arc);
        NavigationTest.waitForRows("archive page 1", list, 5);
        return archive;
    }

    static SecondActivity home() {
        // Stores hometown place 1, Kolkata, and the login flag before the home screen is built.
        Backend.registerAt(RuntimeEnvironment.getApplication(), "1", "Kolkata");
        return Robolectric.buildActivity(SecondActivity.class).setup().get();
    }

    @Test
    public void theArchivePagesToItsEnd() throws Exception {
        RecyclerView list = openArchive(home()).findViewById(R.id.re_view_arc);
        assertEquals("Ranchi airport gets new terminal", Backend.rowText(list, 0, R.id.tv_titleS));
        // Checks, before any scrolling, that a row's picture lands in the holder it was bound to
        // and not in a second new holder.
        Backend.assertRowGetsItsOwnPicture(list, R.id.imageS);

        // Several scrolls to the end happen before page 2's answer comes. The count must reach 10
        // and then stay there through settle, so the whole burst added only one page of 5.
        Backend.scrollToEndRepeatedly(list);
        Backend.waitFor("page 2", () -> list.getAdapter().getItemCount() == 10);
        Backend.settle();
        assertEquals("one page for a burst of scrolls", 10, list.getAdapter().getItemCount());
        // Scrolling to row 9, the last of 10, asks for page 3, which holds the remaining 4
        // articles: 10 + 4 = 14.
        list.scrollToPosition(9);
        Backend.waitFor("page 3", () -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        // Reaching row 13 asks for a page beyond the last one, so the test waits for this toast
        // and then checks the count stays at 14.
        Backend.waitFor("end of archive", () -> "No Data Available!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("Tea gardens report early flush", Backend.rowText(list, 13, R.id.tv_titleS));
    }

    /** Picks the date in the "Date Picker" dialog that tapping the view opened. */
    static void pickDate(SecondActivity activity, View dateView, int year, int month, int day) {
        dateView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date view opens a DialogFragment tagged "Date Picker"; the test sets that dialog's
        // date and presses its positive button as a user would.
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Date Picker")).getDialog();
        // DatePickerDialog takes a zero-based month.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlaceSuggestionAndPickedDatesFilterTheArchive() throws Exception {
        SecondActivity activity = home();
        View archive = openArchive(activity);
        RecyclerView list = archive.findViewById(R.id.re_view_arc);
        SearchView search = archive.findViewById(R.id.place_search);
        CursorAdapter suggestions = search.getSuggestionsAdapter();
        // Each attempt clears the query and types "ra" again, so the query changes and suggestions
        // are asked for anew. The wait ends once exactly one suggestion shows and its column 1
        // reads Ranchi.2.
        Backend.waitFor("place suggestions", () -> {
            search.setQuery("", false);
            search.setQuery("ra", false);
            return suggestions.getCount() == 1
                    && "Ranchi.2".equals(((android.database.Cursor) suggestions.getItem(0)).getString(1));
        });
        list.scrollBy(0, 100_000); // page 2 of the whole archive is asked for; its answer waits
        // Gives the page 2 request time to go out before the place filter is applied.
        Thread.sleep(500);
        // A tap on the first row of the suggestion drop-down.
        AutoCompleteTextView box = search.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Ranchi.2", search.getQuery().toString());
        View submit = archive.findViewById(R.id.arc_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());

        submit.performClick();
        NavigationTest.waitForRows("Ranchi's news", list, 3);
        // Settling lets the late page 2 answer of the unfiltered archive arrive. The list must
        // still hold only Ranchi's 3 rows, so that answer must not be appended.
        Backend.settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ranchi airport gets new terminal", Backend.rowText(list, 0, R.id.tv_titleS));

        // Months 5 and 11 are June and December. The date views show them one-based, as 2018-6-9
        // and 2018-12-1, which is what the checks below expect.
        pickDate(activity, archive.findViewById(R.id.date_select1), 2018, 5, 9);
        pickDate(activity, archive.findViewById(R.id.date_select2), 2018, 11, 1);
        assertEquals("2018-6-9", ((TextView) archive.findViewById(R.id.date_select1)).getText().toString());
        assertEquals("2018-12-1", ((TextView) archive.findViewById(R.id.date_select2)).getText().toString());
        submit.performClick();
        NavigationTest.waitForRows("Ranchi's news from 9 June to 1 December 2018", list, 2);
        // The second row may be laid out after the count is reached, so the test waits for its
        // view before reading it.
        Backend.waitFor("second row", () -> list.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("Ranchi airport gets new terminal", Backend.rowText(list, 0, R.id.tv_titleS));
        assertEquals("Hooghly ferry service resumes", Backend.rowText(list, 1, R.id.tv_titleS));
    }
}
