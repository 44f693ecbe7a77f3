/*
 * Stores a single login flag in a private SharedPreferences file; setLogin writes it and
 * isLoggedIn reads it. The editor is created once in the constructor and reused by every setLogin
 * call on this instance.
 */
package techno.project.app.newsfinal.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {

    private static String TAG = SessionManager.class.getSimpleName();
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "StoreSesson";
    // Shared Preferences Keys
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setLogin(boolean isLoggedIn) {

        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);

        // commit changes
        editor.commit();

        Log.d(TAG, "User login session modified!");
    }

    public boolean isLoggedIn() {
        // Returns false until setLogin has stored a value.
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }



}
