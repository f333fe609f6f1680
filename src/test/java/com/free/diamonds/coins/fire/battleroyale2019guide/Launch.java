/*
 * Starts the HTTPS stats site, launches MainActivity and waits up to about 10 s for either the
 * sample lookup's log or a second dialog. It then prints the screen's title, font, buttons,
 * banner, remote flags, alarm, every shown dialog, the lookup answer and the next started screen.
 * It asserts nothing, so it reports state rather than failing on it, and the finally block stops
 * the site even when launching throws.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import statssite.StatsSite;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start: launches MainActivity under Robolectric, its host here, with the stats-site
 * stand-in running, and prints what the home screen shows. Run it with
 * mvn -q test -Dtest=Launch -Dgyasdk.config=stubs/gyasdk-config.json
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        HttpsServer site = StatsSite.start("stubs/players.json");
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs up to 100 rounds of 100 ms and idles the main looper each time so background
            // results are delivered; it stops early once the lookup has logged or a second dialog
            // is shown.
            for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Funciona").isEmpty() && ShadowDialog.getShownDialogs().size() < 2; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            TextView title = home.findViewById(R.id.textViewtitl);
            System.out.println("== " + home.getClass().getSimpleName() + " (" + home.getSupportActionBar().getTitle() + ")");
            System.out.println("title: " + title.getText() + " in " + shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
            for (int id : new int[] {R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button24}) {
                System.out.println("button: " + ((Button) home.findViewById(id)).getText());
            }
            System.out.println("banner: " + ((TextView) home.findViewById(R.id.adView)).getText());
            System.out.println("remote flags: todo=" + home.todo + " muestra=" + home.muestra);
            // Prints only whether an alarm is scheduled, not its interval.
            System.out.println("daily alarm: " + (shadowOf(home.getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm() != null));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                AlertDialog alert = (AlertDialog) dialog;
                System.out.println("dialog: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage());
            }
            List<ShadowLog.LogItem> answer = ShadowLog.getLogsForTag("Funciona");
            System.out.println("sample lookup: " + (answer.isEmpty() ? "no answer" : answer.get(0).msg));
            // On a first launch this is normally the policy screen.
            Intent next = shadowOf(home).getNextStartedActivity();
            System.out.println("started: " + (next != null ? next.getComponent().getShortClassName() : "nothing"));
        } finally {
            // Stopping with a delay of 0 closes the server at once, freeing its port for other
            // runs.
            site.stop(0);
        }
    }
}
