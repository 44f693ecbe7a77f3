/*
 * Styles each incoming push by hand: the callback copies an image URL and a headline from the
 * payload's extra data into two fields, then supplies an extender that builds the notification
 * with that headline, a big picture downloaded from the URL, a fixed icon and a color. The two
 * fields are the only state the callback and the extender share, so they must be set before
 * displayNotification runs the extender. The image download runs synchronously inside the
 * extender.
 */
package techno.project.app.newsfinal.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.helper.AppController;

public class MyNotificationExtenderService extends NotificationExtenderService {
    /**
     * Written by onNotificationProcessing for each push and read later by the extender when the
     * notification is built.
     */
    String imageUrl,head;
    @Override
    protected boolean onNotificationProcessing(final OSNotificationReceivedResult receivedResult) {

        final OverrideSettings overrideSettings = new OverrideSettings();



        // Extra key-value data sent with the push; the keys read below are "image" and "en".
        JSONObject data = receivedResult.payload.additionalData;


        try {
            // A missing key leaves its field null, so nothing of an earlier push is shown again.
            imageUrl = data.has("image") ? data.getString("image") : null;
            head = data.has("en") ? data.getString("en") : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("det456",imageUrl+"/"+head);




        // displayNotification calls this extender while building the notification, after both
        // fields have been filled above.
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                String oreo_group_id;
                String oreo_channel_id;
                oreo_group_id = "First Type";
                oreo_channel_id = "Oreo_First Type";


                // Notification channels exist only from Android 8.0 (API 26), so only this branch
                // sets a channel id and group. Apart from that, the two branches set the same
                // fields.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
                    // A missing or unreadable image reaches bigPicture as a null bitmap from
                    // getBitmapFromURL.
                    notiStyle.bigPicture(getBitmapFromURL(imageUrl));
                    builder.setChannelId(oreo_channel_id)
                            .setSmallIcon(R.drawable.not_logo)
                            .setTicker(head)
                            .setWhen(0)
                            .setContentText(getApplicationContext().getString(R.string.app_name))
                            .setContentTitle(head)
                            .setGroup(oreo_group_id)
                            .setAutoCancel(true)
                            .setStyle(notiStyle)
                            .setLargeIcon(BitmapFactory.decodeResource(AppController.getContext().getResources(),
                                    R.drawable.not_logo))

                            .build();
                } else {

                    NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
                    notiStyle.bigPicture(getBitmapFromURL(imageUrl));
                    builder.setSmallIcon(R.drawable.not_logo)
                            .setTicker(head)
                            .setWhen(0)
                            .setContentText(getApplicationContext().getString(R.string.app_name))
                            .setContentTitle(head)
                            .setAutoCancel(true)
                            .setStyle(notiStyle)
                            .setLargeIcon(BitmapFactory.decodeResource(AppController.getContext().getResources(),
                                    R.drawable.not_logo))

                            .build();
                }
                // Parsing hex 400080 gives 4194432, which is 0x00400080, so the top byte is zero.
                return builder.setColor(new BigInteger("400080", 16).intValue());
            }

        };


        // Runs the extender above and posts the notification, returning its Android notification
        // id.
        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
        Log.d("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);


        // Returning true marks the push as handled by this service.
        return true;

    }
    /**
     * Fetches and decodes an image over HTTP on the calling thread. A null or malformed URL, a
     * connection failure or a read error is an IOException caught here, giving null. decodeStream
     * also returns null for data it cannot decode.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            // The stream is closed before the connection is disconnected, so both are released
            // before the bitmap is returned.
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
