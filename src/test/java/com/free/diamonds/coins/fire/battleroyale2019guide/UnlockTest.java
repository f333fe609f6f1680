/*
 * Robolectric tests for the gold, diamond and crate screens. named opens the player-name screen
 * with a chosen page and configuration, types a name and continues; each test then taps an unlock
 * button, accepts the confirm dialog and follows the dialogs after the progress. Which dialogs
 * appear depends on the GYASDK configuration and the InterstitialAd.NO_FILL property, both cleared
 * after each test, and a stored "yavoloro" marks the rating step as done. The helpers from AppTest
 * do the launching, idling and waiting.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.growthyourapp.sdk.GYASDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.SHIPPED;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.clickOpen;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.dialog;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.dialogTitle;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.message;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.idle;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.next;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.open;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.prefs;
import static com.free.diamonds.coins.fire.battleroyale2019guide.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unlock screens, reached from the player-name screen as MainActivity opens it. Their progress
 * runs 20 to 50 s in real time, so each unlock and branch runs once.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    @After
    public void clearConfiguration() {
        System.clearProperty(GYASDK.SETTING);
        // NO_FILL is cleared too, so a test without an ad doesn't leave later tests unserved.
        System.clearProperty(InterstitialAd.NO_FILL);
    }

    /** The player-name screen for page 0 (gold and diamonds) or 1 (crates), given a name. */
    static <T extends android.app.Activity> T named(int page, String configuration) throws Exception {
        // A null configuration keeps whatever setting exists, and clearConfiguration has removed
        // it, so the screens run without configuration.
        if (configuration != null) {
            System.setProperty(GYASDK.SETTING, configuration);
        }
        // Page 0 leads to GoldAndDiamondActivity and page 1 to CratesActivity, as the callers'
        // result types show.
        MuestraActivity name = open(new Intent(RuntimeEnvironment.getApplication(), MuestraActivity.class)
                .putExtra("kindads", false).putExtra("page", page).putExtra("show", true));
        ((EditText) name.findViewById(R.id.userName)).setText("NightOwl");
        // T is inferred from the caller's assignment and must match the started screen.
        return clickOpen(name, R.id.button12);
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        // Idling lets the click's posted work show the next dialog before it is read.
        idle();
    }

    /** Accepts the confirm dialog and waits for the progress to end in the verify or result dialog. */
    static void confirm(String expected) throws Exception {
        assertEquals("Do you want to continue?", dialogTitle());
        assertEquals(expected, message());
        press(AlertDialog.BUTTON_POSITIVE);
        // The progress runs in real time on its own thread; the wait, allowing up to 90 s, ends
        // once the latest dialog is no longer the progress dialog.
        waitFor(() -> !(dialog() instanceof android.app.ProgressDialog), 90000);
    }

    static RatingBar stars() {
        LinearLayout layout = (LinearLayout) shadowOf(dialog()).getView();
        // The rating dialog's custom view is a LinearLayout whose second child is the RatingBar;
        // bronzeCrateUnlock reads its first child as the prompt text.
        return (RatingBar) layout.getChildAt(1);
    }

    // No configuration (the SDK's failure path): verify dialog, result, 1-3 stars thank, 4-5 open the store
    @Test
    public void goldUnlock() throws Exception {
        GoldActivity gold = clickOpen(named(0, null), R.id.button8);
        ((SeekBar) gold.findViewById(R.id.seekBar2)).setProgress(1500);
        assertEquals("1500", ((TextView) gold.findViewById(R.id.textViewcantidadg)).getText().toString());
        gold.findViewById(R.id.button11).performClick();
        // The message has two spaces after "unlock", as the screens build it.
        confirm("You are going to unlock  1500 gold for NightOwl. Do you continue?");

        assertEquals("Almost there", dialogTitle());
        // The verify dialog's negative button is disabled, so only accepting goes on.
        assertFalse(dialog().getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Process finished", dialogTitle());
        assertEquals("The gold is unlocked for your player.", message());

        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Rate our app", dialogTitle());
        // The bar starts at 5 stars; setting 2 makes the positive answer show thanks instead of
        // opening the store, and both paths shown here store "yavoloro".
        assertEquals(5, (int) stars().getRating());
        stars().setRating(2);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Thank you", dialogTitle());
        assertTrue(prefs().getBoolean("yavoloro", false));
        // Calling the rating callback directly with 5 checks the store path without another
        // progress run.
        gold.onPositiveButtonClicked(5, "");
        assertEquals("https://play.google.com/store/apps/details?id=" + gold.getPackageName(), next(gold).getDataString());
    }

    // The shipped configuration: verified nowhere, so the "malhecho" dialog
    @Test
    public void diamondsUnlock() throws Exception {
        DiamondsActivity diamonds = clickOpen(named(0, SHIPPED), R.id.button9);
        ((SeekBar) diamonds.findViewById(R.id.seekBar)).setProgress(300);
        diamonds.findViewById(R.id.button10).performClick();
        confirm("You are going to unlock  300 diamonds for NightOwl. Do you continue?");

        assertEquals("Almost there", dialogTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        // With SHIPPED the verify step ends in the "Not verified" dialog, and no rating is stored.
        assertEquals("Not verified", dialogTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(prefs().contains("yavoloro"));
    }

    // With willshow false (no verify dialog): result, then 4-5 stars open the store
    @Test
    public void bronzeCrateUnlock() throws Exception {
        File configuration = File.createTempFile("gyasdk", ".json");
        // Written to a temporary file because the setting is a file path.
        Files.write(configuration.toPath(), "{\"todo\": true, \"muestra\": true, \"willshow\": false, \"ask\": false, \"subida\": true, \"g\": 0, \"review\": false}".getBytes());
        CratesActivity crates = named(1, configuration.getPath());
        crates.findViewById(R.id.button6).performClick();
        confirm("You are going to unlock  a bronze crate for NightOwl. Do you continue?");

        assertEquals("Process finished", dialogTitle());
        assertEquals("The bronze crate is unlocked for your player.", message());
        press(AlertDialog.BUTTON_POSITIVE);
        // The first child of the rating view is the prompt; accepting with the default 5 stars
        // opens the store page.
        assertEquals("Help us improve with your opinion.", ((TextView) ((LinearLayout) shadowOf(dialog()).getView()).getChildAt(0)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent store = next(crates);
        assertEquals("https://play.google.com/store/apps/details?id=" + crates.getPackageName(), store.getDataString());
        assertTrue(prefs().getBoolean("yavoloro", false));
    }

    // Once rated ("yavoloro"), the result dialog asks no more
    @Test
    public void silverCrateUnlockAfterRating() throws Exception {
        // Stored before the screen opens, so the result dialog reads it.
        prefs().edit().putBoolean("yavoloro", true).apply();
        CratesActivity crates = named(1, null);
        crates.findViewById(R.id.button7).performClick();
        confirm("You are going to unlock  a silver crate  for NightOwl. Do you continue?");

        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("The silver crate is unlocked for your player.", message());
        AlertDialog result = dialog();
        press(AlertDialog.BUTTON_POSITIVE);
        // The same dialog stays the latest, so accepting the result opened no rating dialog.
        assertSame(result, dialog());
    }

    // No ad served (as offline): accepting the verify dialog still brings the result
    @Test
    public void unlockWithoutAnAd() throws Exception {
        // Set before the screens open, so their interstitial loads fail.
        System.setProperty(InterstitialAd.NO_FILL, "true");
        GoldActivity gold = clickOpen(named(0, null), R.id.button8);
        gold.findViewById(R.id.button11).performClick();
        // The seek bar is untouched, so the amount is 0.
        confirm("You are going to unlock  0 gold for NightOwl. Do you continue?");
        assertEquals("Almost there", dialogTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("The gold is unlocked for your player.", message());

        // A new name screen is opened in the same test, so each unlock kind runs once.
        DiamondsActivity diamonds = clickOpen(named(0, null), R.id.button9);
        diamonds.findViewById(R.id.button10).performClick();
        confirm("You are going to unlock  0 diamonds for NightOwl. Do you continue?");
        assertEquals("Almost there", dialogTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("The diamonds are unlocked for your player.", message());
    }

    // Leaving (or turning) a screen during its progress stops the progress thread
    @Test
    @SuppressWarnings("unchecked")
    public void leavingDuringTheProgressStopsIt() throws Exception {
        Class<?>[] screens = {GoldActivity.class, DiamondsActivity.class, CratesActivity.class};
        int[] buttons = {R.id.button11, R.id.button10, R.id.button6};
        for (int i = 0; i < screens.length; i++) {
            Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) screens[i];
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen,
                    new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("kindads", false).putExtra("show", true).putExtra("textName", "NightOwl")).setup();
            controller.get().findViewById(buttons[i]).performClick();
            // Accepting the confirm dialog starts the progress thread.
            press(AlertDialog.BUTTON_POSITIVE);
            assertTrue(running(screen));
            // Pausing, stopping and destroying the screen must end the thread within 3 s, and the
            // progress dialog stays the latest dialog because no result was shown.
            controller.pause().stop().destroy();
            waitFor(() -> !running(screen), 3000);
            assertTrue(dialog() instanceof android.app.ProgressDialog);
        }
    }

    /** Whether a thread runs code of the screen's own (nested) classes. */
    static boolean running(Class<?> screen) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // Nested and anonymous classes are named with "$" after the outer class name, so
                // any frame from the screen's listeners or runnables counts.
                if (frame.getClassName().startsWith(screen.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }
}
