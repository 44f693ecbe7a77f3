// Stand-in for the push service's SDK (a push/sign-in service is not rebuilt here): starting it
// registers nothing with any server; pushes reach the app's NotificationExtenderService as Intents.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}
