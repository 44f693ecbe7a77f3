/*
 * Builds an intent for the main action with the launcher category, limited to the app's own
 * package, and resolves it through the package manager to find the launcher activity's class. That
 * class is started in Robolectric with the same intent, and after Backend.settle the decor view
 * tree is walked depth first by print. The visible text is appended line by line and printed to
 * standard output, so the console shows the first screen from top to bottom.
 */
package techno.project.app.newsfinal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not a test: surefire runs it only when asked with -Dtest=LaunchApp):
 * starts the launcher activity through the manifest's launcher intent, waits for the backend
 * stand-in's answer and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Backend.waitUntilUp();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException if the resolved launcher class is not an Activity,
        // so a wrong manifest entry fails here.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        Backend.settle();
        StringBuilder screen = new StringBuilder("== " + launcher.activityInfo.name + " ==\n");
        print(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void print(View view, StringBuilder screen) {
        // An invisible or gone view cuts off its whole subtree, so hidden children are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text falls through to the other branches; it is neither an
        // AdapterView nor a ViewGroup, so it prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof AdapterView) {
            // This branch must come before the ViewGroup one because AdapterView is itself a
            // ViewGroup; it prints every adapter item's toString indented two spaces, including
            // rows that are not laid out, instead of visiting child views.
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                screen.append("  ").append(list.getItemAtPosition(i)).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
