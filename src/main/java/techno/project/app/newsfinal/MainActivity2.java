/*
 * Decides at launch whether this device is already registered. If SessionManager reports a login,
 * it forwards to SecondActivity and finishes before any layout is set. Otherwise it shows a
 * single-choice list filled by one Volley GET of the places. The register button then posts the
 * chosen place together with the device's ANDROID_ID. Only a "success" reply stores the place in
 * the local database, sets the login flag and opens the home screen, so the next launch skips this
 * screen.
 */
package techno.project.app.newsfinal;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.adapter.SQLPlace;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.Config;
import techno.project.app.newsfinal.helper.DatabaseHandler;
import techno.project.app.newsfinal.helper.SessionManager;

/**
 * Launcher. A registered device goes straight to the home screen; otherwise the user picks a
 * hometown from the server's places and registers this device there.
 */
public class MainActivity2 extends AppCompatActivity {

    /**
     * Read in onCreate to decide whether to skip this screen, and written in register once the
     * server confirms the registration.
     */
    SessionManager session;
    DatabaseHandler db;
    ListView lvPlaces;
    Button btnRegister;
    /**
     * The adapter wraps this same list instance, so rows appear only when items are added here and
     * notifyDataSetChanged is called.
     */
    List<String> placeList = new ArrayList<>();
    ArrayAdapter<String> placeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getApplicationContext());
        // The return after finish matters: without it the layout would be inflated and the places
        // fetched for an activity that is already closing.
        if (session.isLoggedIn()) {
            startActivity(new Intent(this, SecondActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main2);
        db = new DatabaseHandler(this);
        lvPlaces = (ListView) findViewById(R.id.lv_places);
        btnRegister = (Button) findViewById(R.id.btn_register);
        // Rows show the server's "Name.id" values; the id after the dot is what gets registered.
        placeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, placeList);
        lvPlaces.setAdapter(placeAdapter);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked position indexes placeList directly, because the adapter shows that
                // list in order.
                int position = lvPlaces.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    Toast.makeText(MainActivity2.this, "Please select your hometown", Toast.LENGTH_LONG).show();
                } else {
                    register(placeList.get(position));
                }
            }
        });
        // Runs only on the unregistered path, because a logged-in device returns earlier and never
        // fetches the places.
        getPlaces();
    }

    private void getPlaces() {
        StringRequest stringRequest = new StringRequest(Config.URL_ALL_PLACES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects an object whose Config.JSON_ARRAY member is an array of
                            // objects, each carrying a Config.PLACE_NAME string.
                            JSONArray result = new JSONObject(response).getJSONArray(Config.JSON_ARRAY);
                            // A JSONException part way through keeps the names already added, and
                            // the refresh below still runs, so a partial list can be shown.
                            for (int i = 0; i < result.length(); i++) {
                                placeList.add(result.getJSONObject(i).getString(Config.PLACE_NAME));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try so the list is refreshed whether or not parsing
                        // succeeded.
                        placeAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the list stays empty, and nothing here fetches it
                        // again.
                        Toast.makeText(MainActivity2.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                    }
                });
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Registers this device (ANDROID_ID) at the picked place; on "success" the place is stored,
     * the login flag set and the home screen opened.
     */
    private void register(String place) {
        // For "Kolkata.12", placeName is "Kolkata" and placeId is "12". StringTokenizer skips
        // empty parts, so "Kolkata..12" gives the same result, and any parts after the second are
        // ignored. The value needs at least two non-empty parts, since nextToken throws
        // NoSuchElementException when none remain.
        StringTokenizer tokens = new StringTokenizer(place, ".");
        final String placeName = tokens.nextToken();
        final String placeId = tokens.nextToken();
        // Declared final so the anonymous getParams override below can read it.
        final String divId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        StringRequest strReg = new StringRequest(Request.Method.POST, Config.URL_HOME_REGISTER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The status is read from list2[0].post2 under Config.KEY_RESPONSE.
                            // Any other shape raises a JSONException that is only printed, so the
                            // user sees no message.
                            JSONObject jobj = new JSONObject(response).getJSONArray("list2")
                                    .getJSONObject(0).getJSONObject("post2");
                            if (jobj.getString(Config.KEY_RESPONSE).equals("success")) {
                                SQLPlace sqlPlace = new SQLPlace();
                                // The place id fills both the row id and placeid.
                                sqlPlace.setId(placeId);
                                sqlPlace.setPlaceid(placeId);
                                sqlPlace.setPlacename(placeName);
                                // The place is stored and the login flag set before navigating.
                                // Finishing afterwards removes this screen, so Back from the home
                                // screen does not return here.
                                db.addPlace(sqlPlace);
                                session.setLogin(true);
                                startActivity(new Intent(MainActivity2.this, SecondActivity.class));
                                finish();
                            } else {
                                Toast.makeText(MainActivity2.this, "Please try again!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MainActivity2.this, "Please try again!", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key_div_id", divId);
                params.put("key_place_id", placeId);
                return params;
            }
        };
        AppController.getInstance().getRequestQueue().add(strReg);
    }
}
