// Stand-in for the push service's extender service (see OneSignal.java). The app registers its
// subclass under the action below; a push arrives as an Intent whose "json_payload" extra holds the
// payload JSON ({"additionalData": {...}}). The subclass decides in onNotificationProcessing and
// may post the notification itself through displayNotification.
package com.onesignal;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {
    public static final String ACTION = "com.onesignal.NotificationExtender";
    public static final String EXTRA_PAYLOAD = "json_payload";
    private static int lastNotificationId = 0;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    protected void onHandleIntent(Intent intent) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        try {
            JSONObject json = new JSONObject(intent.getStringExtra(EXTRA_PAYLOAD));
            result.payload.additionalData = json.optJSONObject("additionalData");
        } catch (JSONException | NullPointerException e) {
            Log.w("NotificationExtender", "push without a readable payload", e);
            return;
        }
        onNotificationProcessing(result);
    }

    /** Builds the notification, lets the extender shape it, posts it and returns its id. */
    protected final OSNotificationDisplayedResult displayNotification(OverrideSettings settings) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(getApplicationInfo().icon);
        if (settings.extender != null) {
            builder = settings.extender.extend(builder);
        }
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification.getChannelId() != null
                && manager.getNotificationChannel(notification.getChannelId()) == null) {
            manager.createNotificationChannel(new NotificationChannel(notification.getChannelId(),
                    notification.getChannelId(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        OSNotificationDisplayedResult displayed = new OSNotificationDisplayedResult();
        synchronized (NotificationExtenderService.class) {
            displayed.androidNotificationId = ++lastNotificationId;
        }
        manager.notify(displayed.androidNotificationId, notification);
        return displayed;
    }
}
