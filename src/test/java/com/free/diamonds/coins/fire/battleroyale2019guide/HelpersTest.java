/*
 * Robolectric tests for two helpers in Librerias. Creating the NotifActivity service must post
 * exactly one notification that opens MainActivity. DialogsBuilder must show an alert with the
 * given title, message and positive label, and its toasts must take their length from the last
 * argument.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.Toast;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.DialogsBuilder;
import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.NotifActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void dailyNotification() {
        // Only create is run; the notification must already be posted after service creation.
        Robolectric.buildService(NotifActivity.class).create();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New tips today", shadowOf(notification).getContentTitle().toString());
        assertEquals("Open the guide and see what is new.", shadowOf(notification).getContentText().toString());
        // The content intent is a PendingIntent, and its saved intent names the screen opened on
        // tap.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dialogAndToast() {
        // A plain Activity is enough to own the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogsBuilder.showDialog(activity, "Title", "Message", "Fine");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        // The fourth argument becomes the positive button's text.
        assertEquals("Fine", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // The boolean picks the duration, which is checked through the latest toast each time.
        DialogsBuilder.ShowToast(activity, "long", true);
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        DialogsBuilder.ShowToast(activity, "short", false);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
