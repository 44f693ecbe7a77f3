// Stand-in for the push service's display result (see OneSignal.java): the posted notification's id.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
