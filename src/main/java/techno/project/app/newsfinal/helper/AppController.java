/*
 * The application stores itself in a static field when created, so any code can reach it through
 * getInstance, and it starts the OneSignal push library. It builds one Volley request queue on
 * first use, and an image loader on that queue with a small in-memory bitmap cache. fetchList
 * queues a GET, feeds each object of a named JSON array to an Entry and then refreshes the given
 * adapter.
 */
package techno.project.app.newsfinal.helper;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application: starts push notifications and holds the one request queue that every screen
 * shares, and the image loader the video lists share on it.
 */
public class AppController extends Application {

    /**
     * Set in onCreate; until then getInstance returns null and getContext throws.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    /**
     * Takes one object of a list answer.
     */
    public interface Entry {
        void add(JSONObject job) throws JSONException;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        OneSignal.startInit(this).init();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public RequestQueue getRequestQueue() {
        // Created on first use from the application context, so the queue outlives any activity
        // that asks for it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // Up to 20 thumbnails stay in memory.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    /**
     * GETs url, hands each object of the answer's arrayKey array to entries, then refreshes adapter.
     */
    public void fetchList(String url, final String arrayKey, final RecyclerView.Adapter adapter, final Entry entries) {
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The answer must be a JSON object holding an array under arrayKey.
                            // Malformed text or a missing key throws JSONException. A bad entry
                            // partway also throws, which keeps the entries already added and skips
                            // the rest.
                            JSONArray result = new JSONObject(response).getJSONArray(arrayKey);
                            for (int i = 0; i < result.length(); i++) {
                                entries.add(result.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after a parse failure too, so rows added before the failure still
                        // appear.
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error is only logged; the adapter is neither changed
                        // nor notified.
                        error.printStackTrace();
                    }
                });
        getRequestQueue().add(stringRequest);
    }
}
