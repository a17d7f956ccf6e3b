/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * reads the "status" preference, which is on by default, and copies the data fields into instance
 * fields. dispatchNotification then reads those fields, so the copy must come first. Messages
 * without an "open" field use their notification payload and open MainActivity. An "open" of "web"
 * opens the url in a viewer, and any other value starts SplashScreenActivity, passing id and type
 * unless the value is "home". Images are fetched synchronously through downloadBitmap before each
 * notification is posted.
 */
package org.selsaza.movie.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.SplashScreenActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Per-message state: onMessageReceived overwrites these fields on every message and
     * dispatchNotification reads them.
     */
    String messageId = null;
    String userId = null;
    String videoType = null;
    String openAction = null;
    String url = null;
    String headings = null;
    String contents = null;
    String largeIcon = null;
    String smallIcon = null;
    /**
     * Read from the "status" key of the "login_status" file on each message, defaulting to true
     * when unset.
     */
    boolean notificationsEnabled;


    /**
     * Used when the message has no "open" field; it reads title and body from the notification
     * payload, which a data-only message lacks, so it is not called for one.
     */
    private void showPictureNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        // Posts on "channel_id", which the API 26+ block below creates before notify is called. On
        // older versions NotificationCompat ignores the channel id.
        NotificationCompat.Builder notificationBuilderWithBigPictureStyle = new NotificationCompat.Builder(this, "channel_id")
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo((notification.getTitle()))
                .setLargeIcon(icon)
                .setColor(Color.RED)
                .setLights(Color.RED, 1000, 300)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);
        try {
            String picture_url = data.get("picture_url");
            // picture_url is optional, and a missing or empty value keeps the plain layout. The
            // image is fetched on the calling thread, and an IOException leaves the notification
            // posted without it.
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap bigPicture = BitmapFactory.decodeStream(((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream());
                notificationBuilderWithBigPictureStyle.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification.getBody()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            String channelId = "channel_id";
            String channelName = "channel_name";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

            channel.setDescription("channel description");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        // Math.random() lies in [0, 1), so the id ranges from 0 to 9, for example 0.73 gives 7. A
        // later notification that draws the same id replaces the earlier one.
        int notificationId = (int) (Math.random() * 10);
        notificationManager.notify(notificationId, notificationBuilderWithBigPictureStyle.build());

    }

    private void showHomeNotification( String id, String strTitle,String bigPictureUrl ,String largeIconUrl,String strBody,String strType,String open) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // A unique action on each call makes every intent distinct for PendingIntent matching.
        // FLAG_UPDATE_CURRENT below therefore cannot overwrite the extras of an earlier
        // notification's intent.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // open is non-null here because dispatchNotification runs only when openAction is set. The
        // value "home" sends no extras.
        if (!open.equals("home")){
            intent.putExtra("id",id);
            intent.putExtra("vType",strType);
        }
        // Both downloads return null for a null or bad URL, and the fallbacks below handle that.
        Bitmap bigPicture =downloadBitmap(bigPictureUrl);
        Bitmap largeIconBitmap =downloadBitmap(largeIconUrl);

        Bitmap launcherIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // The id field names the notification; one that is missing or not a decimal int uses 0.
        int notificationId = 0;
        try {
            notificationId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        NotificationManager mNotifyMgr =
                (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists does not fail, so this runs on every
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            String CHANNEL_ID = "my_channel_01";
            CharSequence name = "my_channel";
            String Description = "This is my channel";

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(Description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);
            mNotifyMgr.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext(), "my_channel_01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(strTitle)
                .setContentText(strBody)
                .setAutoCancel(true)
                .setContentTitle(strTitle)
                .setContentText(strBody);

        // Falls back to the launcher icon when the large-icon download returned null.
        if (largeIconBitmap != null) {
            notificationCompat.setLargeIcon(largeIconBitmap);
        } else {
            notificationCompat.setLargeIcon(launcherIcon);
        }
        if (bigPicture!=null) {
            notificationCompat.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // The pending intent starts the intent directly with request code 0. FLAG_IMMUTABLE is
        // required for apps targeting Android 12 and later.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(getApplicationContext(),0, intent, (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        notificationCompat.setContentIntent(resultPendingIntent);
        // Reusing an id replaces that notification, so two messages with id "5" show only the
        // later one. Every id that fails to parse shares 0.
        mNotifyMgr.notify(notificationId, notificationCompat.build());
    }

    /**
     * Called with the small_icon field as bigPictureUrl and largeIcon as largeIconUrl.
     */
    private void showWebNotification( String id, String strTitle,String bigPictureUrl ,String largeIconUrl,String strBody,String url) {

        Bitmap bigPicture =downloadBitmap(bigPictureUrl);
        Bitmap largeIconBitmap =downloadBitmap(largeIconUrl);

        // Tapping the notification sends a view intent for url, which is handled by whichever app
        // claims that URI.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setData(Uri.parse(url));

        Bitmap launcherIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        NotificationManager mNotifyMgr =
                (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            String CHANNEL_ID = "my_channel_01";
            CharSequence name = "my_channel";
            String Description = "This is my channel";

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(Description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);
            mNotifyMgr.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext(), "my_channel_01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(strTitle)
                .setContentText(strBody)
                .setAutoCancel(true)
                .setContentTitle(strTitle)
                .setContentText(strBody);

        if (largeIconBitmap!=null){
            notificationCompat.setLargeIcon(largeIconBitmap);
        }else {
            notificationCompat.setLargeIcon(launcherIcon);
        }
        if (bigPicture!=null){
            notificationCompat.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // The pending intent launches the view intent on top of the parent stack declared for
        // MainActivity in the manifest.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));


        // The notification is then posted with fixed id 1. Each web notification therefore
        // replaces the previous one, and also replaces a home notification whose id is 1.
        notificationCompat.setContentIntent(resultPendingIntent);


        // Will display the notification in the notification bar
        mNotifyMgr.notify(1, notificationCompat.build());
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Checked on every message, and nothing is shown when "status" is false.
        SharedPreferences preferences = getSharedPreferences("login_status", Context.MODE_PRIVATE);
        notificationsEnabled = preferences.getBoolean("status", true);
        // Each get returns null for an absent key.
        messageId =  remoteMessage.getData().get("id");
        userId =  remoteMessage.getData().get("user_id");
        videoType =  remoteMessage.getData().get("vtype");
        openAction =  remoteMessage.getData().get("open");
        url =  remoteMessage.getData().get("url");
        headings =  remoteMessage.getData().get("headings");
        contents =  remoteMessage.getData().get("contents");
        // largeIcon is never assigned here, so the large-icon argument passed on stays null and
        // largeIconBitmap is always null in the dispatch path.
        smallIcon =  remoteMessage.getData().get("small_icon");
        if (notificationsEnabled) {
            // A message without an "open" field falls back to the notification-payload path.
            if (openAction==null){
                // A data-only message without an open field has nothing to show.
                if (remoteMessage.getNotification() != null)
                    showPictureNotification(remoteMessage.getNotification(), remoteMessage.getData());
            }
            else {
                // Reads the fields assigned just above.
                dispatchNotification();
            }
        }
    }

    // Downloads an image from the given URL; returns null on any failure.
    public Bitmap downloadBitmap(String sUrl) {
        HttpURLConnection urlConnection = null;
        try {
            URL uri = new URL(sUrl);
            // The connection is wrapped for Firebase Performance network tracing. The cast throws
            // for a non-HTTP URL, and the catch turns that into null.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(uri.openConnection());
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream in = urlConnection.getInputStream();
            // Blocks until the image is read. decodeStream itself returns null if the bytes are
            // not an image.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires openAction to be non-null, which onMessageReceived checks first. equalsIgnoreCase
     * means "WEB" or "Web" also take the web path.
     */
    public void dispatchNotification() {
        if (openAction.equalsIgnoreCase("web")) {
            // The small_icon value serves as the big-picture URL in both branches.
            showWebNotification(messageId,headings,smallIcon, largeIcon,contents,url);

        }else {
            // Any value other than "web" opens the app
            showHomeNotification(messageId,headings,smallIcon, largeIcon,contents,videoType,openAction);

        }
    }
}
