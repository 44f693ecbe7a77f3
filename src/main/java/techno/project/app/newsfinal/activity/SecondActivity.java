/*
 * Hosts the home screen: a toolbar with a drawer toggle, the feed fragment in container_home and
 * the category list in container_drawer. The Live, Puja and Selfie menu items replace
 * container_overlay and are pushed onto the back stack. The breaking item shows a DialogBrk dialog
 * instead. onClickNavigation closes the drawer.
 */
package techno.project.app.newsfinal.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.fragment.DialogBrk;
import techno.project.app.newsfinal.fragment.HomeFragment5;
import techno.project.app.newsfinal.fragment.LiveFragment;
import techno.project.app.newsfinal.fragment.NavigationFragment;
import techno.project.app.newsfinal.fragment.PujaFragment;
import techno.project.app.newsfinal.fragment.SelfieFragment;

/**
 * Home screen: the feed, a drawer of categories, and container_overlay above the feed where the
 * drawer's and the menu's screens open.
 */
public class SecondActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as a listener keeps its icon in step with the drawer, and
        // syncState sets the icon for the drawer's current state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Only on first creation. After recreation the fragment manager restores both fragments,
        // and replacing them again would throw away their restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_home, new HomeFragment5())
                    .replace(R.id.container_drawer, NavigationFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Closes the drawer that slides in from the start edge.
     */
    public void onClickNavigation() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_second, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.action_live:
                fragment = new LiveFragment();
                break;
            case R.id.action_puja:
                fragment = new PujaFragment();
                break;
            case R.id.action_selfie:
                fragment = new SelfieFragment();
                break;
            case R.id.action_breaking:
                // Shown through the framework fragment manager, and the method returns at once, so
                // no overlay transaction is made.
                new DialogBrk().show(getFragmentManager(), "DialogBrk");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Each menu choice adds a back-stack entry. Back removes the newest overlay, so opening
        // three overlays in a row takes three presses of Back to reach the feed.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_overlay, fragment)
                .addToBackStack("SecondActivity").commit();
        return true;
    }
}
