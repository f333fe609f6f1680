/*
 * Posts the notification from onCreate, with its title, text and ticker taken from string
 * resources and a PendingIntent that launches MainActivity.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide.Librerias;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.free.diamonds.coins.fire.battleroyale2019guide.MainActivity;
import com.free.diamonds.coins.fire.battleroyale2019guide.R;

/**
 * Service that posts one notification each time it is created, then stops itself; tapping it opens
 * MainActivity. It cannot be bound, only started.
 */
public class NotifActivity extends Service {

    @Override
    public void onCreate(){
        super.onCreate();

        Intent intentMAIN = new Intent(this, MainActivity.class); //nombre de vuestra actividad

        NotificationManager noti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // setAutoCancel removes the notification when it is tapped, and DEFAULT_ALL applies the
        // default sound, vibration and lights. Request code 0 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent across posts and updates its Intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intentMAIN, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(getApplicationContext().getString(R.string.notiftitle))
                .setContentText(getApplicationContext().getString(R.string.notifcontexttext))
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setTicker(getApplicationContext().getString(R.string.tickernotif))
                .setWhen(System.currentTimeMillis());

        Notification notification = builder.build();

        // getSystemService can return null; in that case nothing is posted, but the service still
        // stops.
        if (noti != null){
            // The fixed id 0 makes each new post replace the previous notification rather than add
            // another one.
            noti.notify(0, notification);
        }
        // Because the service stops here, the next start creates it again, so onCreate runs again
        // and posts a fresh notification.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
