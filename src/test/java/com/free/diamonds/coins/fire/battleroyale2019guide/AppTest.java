/*
 * Robolectric tests that drive the app's screens the way a user would. A local HTTPS stats site is
 * started once for the class, and each test chooses its remote configuration through the
 * GYASDK.SETTING system property, which is cleared after every test. Static helpers launch
 * MainActivity, click views, run the main looper and open whichever activity was started next.
 * Within a test, the "prefs" preferences carry the consent choice, the policy agreement and the
 * player name from one launch to the next, and UnlockTest reuses the helpers.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.Librerias.NotifActivity;
import com.growthyourapp.sdk.GYASDK;
import com.sun.net.httpserver.HttpsServer;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import statssite.StatsSite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's screens as a user reaches them from the home screen, with the stats-site stand-in
 * running (MainActivity's sample lookup calls it at every launch).
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Path of the configuration file that launch and UnlockTest pass as the shipped setting.
     */
    static final String SHIPPED = "stubs/gyasdk-config.json";
    /**
     * Player data the stats site serves; tests that replace the site restore it with this file.
     */
    static final String PLAYERS = "stubs/players.json";
    /**
     * Static so every test shares one server; a test that stops it must start a new one before
     * returning, or later tests lose the site.
     */
    static HttpsServer site;

    @BeforeClass
    public static void startSite() throws Exception {
        site = StatsSite.start(PLAYERS);
    }

    @AfterClass
    public static void stopSite() {
        site.stop(0);
    }

    @After
    public void clearConfiguration() {
        // Clearing the property keeps one test's configuration from reaching the next.
        System.clearProperty(GYASDK.SETTING);
    }

    /** Launches the home screen with the remote configuration file given (null: no setting). */
    static MainActivity launch(String configuration) {
        // null removes the setting, so MainActivity runs without remote configuration, and muestra
        // is then false, as goldAndDiamondsInfo shows.
        if (configuration == null) {
            System.clearProperty(GYASDK.SETTING);
        } else {
            System.setProperty(GYASDK.SETTING, configuration);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the policy intent here leaves the next getNextStartedActivity call for whatever
        // the test itself triggers.
        next(home); // the policy screen, on a first launch
        return home;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so posted callbacks take effect before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        idle();
        // Idling first lets posted work start its activity before the started-intent queue is
        // read; returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The screen class comes from the intent's component, so the caller's T must match it or
        // the assignment throws a ClassCastException.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so views and listeners exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view and opens the screen it starts. */
    static <T extends Activity> T clickOpen(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return open(next(activity));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs() {
        // Reads the same preference file through the Robolectric application, so values survive
        // across launches inside one test.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        // Polls every 50 ms and idles the main looper each round, so results posted back from
        // background threads are delivered. It fails with "timed out" once millis have passed;
        // with 20000, that is roughly 400 rounds at most.
        for (long end = System.currentTimeMillis() + millis; !condition.call(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    static String dialogTitle() {
        // Null when no dialog has been shown yet; String.valueOf turns a null title into "null"
        // instead of throwing.
        return dialog() == null ? null : String.valueOf(shadowOf(dialog()).getTitle());
    }

    @Test
    public void homeScreen() throws Exception {
        // Clearing the log makes the later wait see only this launch's sample lookup.
        ShadowLog.clear();
        MainActivity home = launch(SHIPPED);
        assertEquals("Battle Royale 2019 Guide", text(home, R.id.textViewtitl));
        TextView title = home.findViewById(R.id.textViewtitl);
        // The shadow typeface records the asset path the font was created from, so this checks the
        // font file, not just that some typeface was set.
        assertEquals("fonts/fuente.otf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        List<String> buttons = new ArrayList<>();
        for (int id : new int[] {R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button24}) {
            buttons.add(text(home, id));
        }
        assertEquals(Arrays.asList("Gold & diamonds", "Loot crates", "Tips", "Guide", "Player stats"), buttons);
        // No consent is stored yet, so the banner carries the non-personalized request while the
        // consent form is open.
        assertEquals("Ad (non-personalized)", text(home, R.id.adView));
        assertEquals("Ads in this app", dialogTitle());
        // Both flags are true with the shipped configuration; launch(null) leaves muestra false.
        assertTrue(home.todo);
        assertTrue(home.muestra);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(home.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The daily reminder repeats every 86,400,000 ms, which is 24 hours, and fires
        // NotifActivity.
        assertEquals(86400000L, alarm.getIntervalMs());
        assertEquals(NotifActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The sample lookup runs off the main thread and logs its answer under "Funciona"; the
        // wait idles the looper until that log appears or 20 s pass.
        waitFor(() -> !ShadowLog.getLogsForTag("Funciona").isEmpty(), 20000);
        assertTrue(ShadowLog.getLogsForTag("Funciona").get(0).msg.contains("SAMPLEPLAYER"));
    }

    // Ad consent: the consent statuses with "kindads" and the npa extra
    @Test
    public void personalizedChoiceIsStoredAtTheNextLaunch() throws Exception {
        chooseConsent(AlertDialog.BUTTON_POSITIVE, true, "Ad (personalized)");
    }

    @Test
    public void nonPersonalizedChoiceIsStoredAtTheNextLaunch() throws Exception {
        chooseConsent(AlertDialog.BUTTON_NEGATIVE, false, "Ad (non-personalized)");
    }

    /**
     * Uses two launches in one test. The first shows the form with nothing stored and a
     * non-personalized banner, and the click stores the choice; the second must read it, show the
     * matching banner and not show the form again.
     */
    private void chooseConsent(int button, boolean kindads, String banner) throws Exception {
        MainActivity first = launch(null);
        AlertDialog form = dialog();
        assertEquals("Personalized ads", form.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Non-personalized ads", form.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(prefs().contains("kindads"));
        assertEquals("Ad (non-personalized)", text(first, R.id.adView));
        form.getButton(button).performClick();
        idle();
        // Counting the shown dialogs before the second launch lets the last assertion prove that
        // no new form opened.
        int shown = ShadowDialog.getShownDialogs().size();

        MainActivity second = launch(null);
        // The default is the opposite of the expected value, so the check fails if the key was
        // never written.
        assertEquals(kindads, prefs().getBoolean("kindads", !kindads));
        assertEquals(banner, text(second, R.id.adView));
        assertEquals("no second consent form", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void privacyAcceptance() throws Exception {
        // Built without launch, so the policy intent is still queued for next to return.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PolicyReadActivity policy = open(next(home));
        policy.findViewById(R.id.button).performClick();
        // Tapping the button with the box unchecked asks for confirmation instead of accepting.
        assertEquals("Confirm", dialogTitle());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming while the box is unchecked leaves the policy screen open.
        assertFalse(policy.isFinishing());

        ((CheckBox) policy.findViewById(R.id.checkBox)).setChecked(true);
        policy.findViewById(R.id.button).performClick();
        assertTrue(prefs().getBoolean("agree", false));
        assertTrue(policy.isFinishing());
        // A fresh launch after agreeing starts no policy screen.
        assertNull(next(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void quitOnThePolicyScreenGoesHome() throws Exception {
        PolicyReadActivity policy = open(next(Robolectric.buildActivity(MainActivity.class).setup().get()));
        policy.findViewById(R.id.button).performClick();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative answer starts the home launcher, finishes the screen and stores no
        // agreement.
        Intent home = next(policy);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(policy.isFinishing());
        assertFalse(prefs().getBoolean("agree", false));
    }

    @Test
    public void screenMenu() throws Exception {
        MainActivity home = launch(null);
        String app = home.getPackageName();
        shadowOf(home).clickMenuItem(R.id.rateinstore);
        // With no store app registered, resolveActivity finds nothing and the web address is
        // opened.
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app, store.getDataString());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.name = "Store";
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = "store.app";
        // Registering a handler for the market intent makes the same menu item open the market URI
        // instead.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(market, storeApp);
        shadowOf(home).clickMenuItem(R.id.rateinstore);
        assertEquals(market.getDataString(), next(home).getDataString());

        shadowOf(home).clickMenuItem(R.id.provacypolicylink);
        Intent page = next(home);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://policy-host.example/privacy-policy/", page.getDataString());
    }

    // With muestra false, button 1 shows the loaded interstitial first
    @Test
    public void goldAndDiamondsInfo() throws Exception {
        MainActivity home = launch(null);
        assertFalse(home.muestra);
        home.findViewById(R.id.button2).performClick();
        // Nothing has started before idling; next then runs the looper, and the ad callbacks start
        // the choice screen.
        assertNull("waits for the ad", shadowOf(home).getNextStartedActivity());
        GoldAndDiamondActivity choice = open(next(home));
        // Both info screens open from the same choice screen, because clickOpen leaves it alive.
        GoldInfoActivity gold = clickOpen(choice, R.id.button8);
        assertEquals("Gold is earned by playing matches, completing daily missions and opening events.", text(gold, R.id.textViewGoldInfo));
        DiamondsInfoActivity diamonds = clickOpen(choice, R.id.button9);
        assertEquals("Use them for crates, characters and the elite pass.", text(diamonds, R.id.textViewDiamInfo4));
    }

    @Test
    public void playerName() throws Exception {
        prefs().edit().putString("nombre", "NightOwl").apply();
        MainActivity home = launch(SHIPPED);
        home.findViewById(R.id.button2).performClick();
        MuestraActivity name = open(next(home));
        EditText field = name.findViewById(R.id.userName);
        assertEquals("NightOwl", field.getText().toString());

        // Editing the field and continuing overwrites the stored name and passes it on as
        // textName, with show and muestra set.
        field.setText("Ranger");
        GoldAndDiamondActivity choice = clickOpen(name, R.id.button12);
        assertEquals("Ranger", prefs().getString("nombre", ""));
        assertEquals("Ranger", choice.textName);
        assertTrue(choice.show);
        assertTrue(choice.muestra);

        // The crates button also goes through the name screen, which now holds the new name, and
        // the crate screen receives it.
        home.findViewById(R.id.button3).performClick();
        MuestraActivity crateName = open(next(home));
        CratesActivity crates = clickOpen(crateName, R.id.button12);
        assertEquals("Ranger", crates.textName);
        assertTrue(crates.show);
    }

    // The empty-name dialog on both name screens
    @Test
    public void emptyNameShowsTheInfoDialog() throws Exception {
        // Each intent carries the extras its screen reads; MuestraActivity also needs page and
        // show.
        Intent[] screens = {
                new Intent(RuntimeEnvironment.getApplication(), MuestraActivity.class).putExtra("kindads", false).putExtra("page", 0).putExtra("show", true),
                new Intent(RuntimeEnvironment.getApplication(), StatsNameActivity.class).putExtra("kindads", false)};
        for (Intent screen : screens) {
            Activity activity = open(screen);
            activity.findViewById(R.id.button12).performClick();
            assertEquals("Info", dialogTitle());
            assertEquals("Please enter a player name.", message());
            Context owner = dialog().getContext();
            // Unwraps ContextWrapper layers, such as a themed context, until the activity is
            // reached, so the check finds the window's owner.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            assertSame("shown in the screen's window", activity, owner);
            assertNull(next(activity));
            // Dismissing leaves the next round's dialog as the latest one.
            dialog().dismiss();
        }
    }

    @Test
    public void lootInfo() throws Exception {
        MainActivity home = launch(null);
        home.findViewById(R.id.button3).performClick();
        // Without configuration the crates button opens the loot chooser; with SHIPPED it opens
        // the name screen, as playerName shows.
        SelectLootInfoActivity loot = open(next(home));
        LootInfoActivity info = clickOpen(loot, R.id.button13);
        assertEquals("Loot crates info", text(info, R.id.textViewtitl2));
        WeaponsStatsActivity weapons = clickOpen(loot, R.id.button14);
        assertEquals("Weapon stats", text(weapons, R.id.textViewtitl2));
    }

    @Test
    public void tips() throws Exception {
        TipsActivity tips = clickOpen(launch(null), R.id.button4);
        int[] ids = {R.id.tipstitle1, R.id.tipstitle2, R.id.tipstitle3, R.id.tipstitle4, R.id.tipstitle5,
                R.id.tipstitle6, R.id.tipstitle7, R.id.tipstitle8, R.id.tipstitle9};
        for (int id : ids) {
            // Every tip title must be non-empty; only the last one is checked by value.
            assertFalse(text(tips, id).isEmpty());
        }
        assertEquals("Play with your squad", text(tips, R.id.tipstitle9));
    }

    @Test
    public void guide() throws Exception {
        GuideActivity guide = clickOpen(launch(null), R.id.button5);
        assertEquals(Arrays.asList("Getting started", "Weapons", "Characters", "Maps"), Arrays.asList(
                text(guide, R.id.guidetitle1), text(guide, R.id.guidetitle2), text(guide, R.id.guidetitle3), text(guide, R.id.guidetitle4)));
    }

    // With SeeStatsActivity's order of the four entries and the type filter
    @Test
    public void playerStats() throws Exception {
        MainActivity home = launch(null);
        home.findViewById(R.id.button24).performClick();
        // Like button2, the stats button waits for the interstitial when muestra is false.
        assertNull("waits for the ad", shadowOf(home).getNextStartedActivity());
        StatsNameActivity name = open(next(home));
        SeeStatsActivity stats = open(lookUp(name, "NightOwl"));
        assertEquals("Player NightOwl Stats:", text(stats, R.id.userName2));

        RecyclerView cards = stats.findViewById(R.id.recyclerStats);
        RecyclerView.Adapter adapter = cards.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // Each row holds a card's title, kills and road kills, in the order LIFETIME, SOLO, DUO,
        // QUAD.
        String[][] expected = {{"LIFETIME", "750", "12"}, {"SOLO", "249", "4"}, {"DUO", "258", "4"}, {"QUAD", "270", "4"}};
        for (int i = 0; i < 4; i++) {
            // Creating and binding a holder directly checks each position's text without scrolling
            // the list.
            RecyclerView.ViewHolder card = adapter.createViewHolder(cards, 0);
            adapter.bindViewHolder(card, i);
            assertEquals(expected[i][0], ((TextView) card.itemView.findViewById(R.id.statsTitle)).getText().toString());
            assertEquals("Kills:", ((TextView) card.itemView.findViewById(R.id.killsTitle)).getText().toString());
            assertEquals(expected[i][1], ((TextView) card.itemView.findViewById(R.id.killValue)).getText().toString());
            assertEquals("Road Kills:", ((TextView) card.itemView.findViewById(R.id.roadKillsTitle)).getText().toString());
            assertEquals(expected[i][2], ((TextView) card.itemView.findViewById(R.id.roadKillsValue)).getText().toString());
        }

        // A second player on the same screen, with fewer than four entries: only that player's
        SeeStatsActivity rookie = open(lookUp(name, "Rookie"));
        cards = rookie.findViewById(R.id.recyclerStats);
        assertEquals(1, cards.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(card, 0);
        assertEquals("SOLO", ((TextView) card.itemView.findViewById(R.id.statsTitle)).getText().toString());
        assertEquals("12", ((TextView) card.itemView.findViewById(R.id.killValue)).getText().toString());
    }

    /** Types a player name on the stats screen, taps the button and waits for the spinner to close. */
    static Intent lookUp(StatsNameActivity name, String player) throws Exception {
        ((EditText) name.findViewById(R.id.userName)).setText(player);
        name.findViewById(R.id.button12).performClick();
        // The spinner closes when the background lookup finishes; up to 40 s are allowed.
        waitFor(() -> !name.dialog.isShowing(), 40000);
        // Returns the started results screen, or null when the lookup failed.
        return next(name);
    }

    // With muestra true, the stats button skips the ad
    @Test
    public void statsButtonSkipsTheAdWithMuestra() throws Exception {
        MainActivity home = launch(SHIPPED);
        home.findViewById(R.id.button24).performClick();
        // No idling is needed here: the intent is started during the click itself.
        assertEquals(StatsNameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // A failed lookup closes the spinner, says why and opens nothing: an unknown player, a page
    // that can't be read, a site that doesn't answer (the screen stays responsive meanwhile)
    @Test
    public void unknownPlayerOpensNothing() throws Exception {
        StatsNameActivity name = open(new Intent(RuntimeEnvironment.getApplication(), StatsNameActivity.class).putExtra("kindads", true));
        // An unknown player gets a 404 from the site, and the code appears in the error dialog.
        assertNull(lookUp(name, "Nobody"));
        assertEquals("Error", dialogTitle());
        assertTrue(message().contains("404"));

        // The site is swapped for one serving a temporary file with a single player, and the
        // lookup then fails on that player's page.
        site.stop(0);
        File odd = File.createTempFile("players", ".json");
        Files.write(odd.toPath(), "{\"stats\": [[\"kdRatio\", \"K=D\"]], \"players\": {\"Odd\": [{\"id\": \"odd-0-0\", \"type\": 0, \"mode\": 0, \"values\": [\"1.5\"]}]}}".getBytes());
        site = StatsSite.start(odd.getPath());
        try {
            // Dismissing the previous error keeps dialogTitle from reporting the old dialog.
            dialog().dismiss();
            assertNull(lookUp(name, "Odd"));
            assertEquals("Error", dialogTitle());
        } finally {
            site.stop(0);
        }
        // A plain socket on the loopback port 443, freed by the stop above, accepts connections
        // but never answers, so the lookup waits on it.
        try (ServerSocket silent = new ServerSocket(443, 50, InetAddress.getByName("127.0.0.1"))) {
            dialog().dismiss();
            ((EditText) name.findViewById(R.id.userName)).setText("NightOwl");
            long start = System.currentTimeMillis();
            name.findViewById(R.id.button12).performClick();
            // The lookup must run off the main thread: the click returns within 5 s and the
            // spinner is showing.
            assertTrue("the click returns at once", System.currentTimeMillis() - start < 5000);
            assertTrue(name.dialog.isShowing());
        } finally {
            // Try-with-resources closes the silent socket before this finally runs, and later
            // tests get the normal site back.
            site = StatsSite.start(PLAYERS);
        }
        // Whatever the pending request meets, the spinner must close with an error and no screen.
        waitFor(() -> !name.dialog.isShowing(), 40000);
        assertEquals("Error", dialogTitle());
        assertNull(next(name));
    }

    @Test
    public void statsHelpers() {
        String profile = "https://freefire.tracker.gg/ff/profile/4/";
        // Status codes are read directly: 200 for a known player and 404 for an unknown one.
        assertEquals(200, StatsNameActivity.getStatusConnectionCode(profile + "NightOwl"));
        assertEquals(404, StatsNameActivity.getStatusConnectionCode(profile + "Nobody"));
        Document page = StatsNameActivity.getHtmlDocument(profile + "NightOwl");
        assertEquals("NightOwl", page.title());
        // The page carries the career stats as a script assignment, and its first entry's id is
        // derived from the player name.
        assertTrue(page.select("script").html().startsWith("var imp_careerStats = [{\"id\":\"nightowl-0-1\""));
        // A page that fails to load yields null rather than a document.
        assertNull(StatsNameActivity.getHtmlDocument(profile + "Nobody"));
    }

    // The sample lookup's error dialogs: unknown player, and no site at all
    @Test
    public void sampleLookupErrors() throws Exception {
        site.stop(0);
        File nobody = File.createTempFile("players", ".json");
        // An empty player list makes the sample lookup fail with not found.
        Files.write(nobody.toPath(), "{\"stats\": [], \"players\": {}}".getBytes());
        site = StatsSite.start(nobody.getPath());
        try {
            launch(null);
            // The message has two spaces, matching the dialog text exactly.
            waitFor(() -> message().equals("User  Not Found"), 20000);
            // With the site stopped, a fresh launch's lookup can't connect and shows a dialog
            // titled Error.
            site.stop(0);
            launch(null);
            waitFor(() -> "Error".equals(dialogTitle()), 20000);
        } finally {
            // The finally block restores the normal site for later tests even when an assertion
            // fails.
            site.stop(0);
            site = StatsSite.start(PLAYERS);
        }
    }
}
