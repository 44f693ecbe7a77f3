// Stand-in for the push service's received push (see OneSignal.java).
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
