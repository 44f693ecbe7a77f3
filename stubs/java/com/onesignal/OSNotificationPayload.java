// Stand-in for the push service's payload (see OneSignal.java): the push's additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
