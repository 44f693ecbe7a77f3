/*
 * Covers MainActivity2, the launch screen. With no stored registration, it lists places from the
 * backend and registers the checked one; with a stored registration, it finishes at once and
 * starts SecondActivity. Results are read from the started intent, SessionManager's login flag,
 * the places DatabaseHandler stored and the latest toast.
 */
package techno.project.app.newsfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.adapter.SQLPlace;
import techno.project.app.newsfinal.helper.DatabaseHandler;
import techno.project.app.newsfinal.helper.SessionManager;

/** First launch picks a hometown and registers; later launches go straight home. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.waitUntilUp();
    }

    @Test
    public void registeringAPlaceStoresItAndOpensHome() throws Exception {
        // ANDROID_ID is set before the activity is built, so the activity reads this value as the
        // device id when it registers.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "first-launch-device");
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ListView places = activity.findViewById(R.id.lv_places);
        Backend.waitFor("places", () -> places.getCount() == 4);
        // Rows show the name, a dot, then the id, so position 0 is Kolkata with id 1; position 1
        // is checked below, and the stored place shows it was Ranchi with id 2.
        assertEquals("Kolkata.1", places.getItemAtPosition(0));

        places.setItemChecked(1, true);
        ((Button) activity.findViewById(R.id.btn_register)).performClick();
        // The activity finishing marks the end of registration; only then are the started intent,
        // login flag and stored place checked.
        Backend.waitFor("registration", activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new SessionManager(activity).isLoggedIn());
        List<SQLPlace> stored = new DatabaseHandler(activity).getAllPlace();
        assertEquals(1, stored.size());
        assertEquals("2", stored.get(0).getPlaceid());
        assertEquals("Ranchi", stored.get(0).getPlacename());
    }

    @Test
    public void registeringWithNothingPickedShowsAMessageAndStays() throws Exception {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((Button) activity.findViewById(R.id.btn_register)).performClick();
        // No wait comes before this read, so the message must appear during the click itself.
        assertEquals("Please select your hometown", ShadowToast.getTextOfLatestToast());
        // settle gives any stray response time to arrive before the test asserts that the activity
        // neither finished nor started another activity.
        Backend.settle();
        assertTrue(!activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRegisteredDeviceGoesStraightHome() {
        Backend.registerAt(RuntimeEnvironment.getApplication(), "1", "Kolkata");
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // No wait is needed: with a stored registration, setup() alone finishes the activity and
        // starts SecondActivity.
        assertTrue(activity.isFinishing());
        assertEquals(SecondActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
