/*
 * Checks the app's start-up flow from outside: the launcher opens SplashActivity, which loads the
 * feed and shows a dialog listing its editions. Picking an edition loads that edition's wordings
 * and starts HomeActivity. A feed with no edition shows the geoblock popup instead, and a missing
 * feed or missing wordings show an error toast and finish the splash a little later. The last test
 * calls RadioQueries directly to check that answers still come from the cache after the site has
 * stopped. Each test builds its site folder from the files under stubs/site and hands it to serve,
 * then polls with runUntil, all inherited from AppFlow.
 */
package com.quaralia.euronewslive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.Request;
import com.quaralia.android.sdk.app.QuaraliaSdkApp;
import com.quaralia.euronewslive.activity.HomeActivity;
import com.quaralia.euronewslive.activity.SplashActivity;
import com.quaralia.euronewslive.application.Wor;
import com.quaralia.euronewslive.model.LiveStream;
import com.quaralia.euronewslive.query.RadioQueries;

import com.quaralia.euronewslive.model.Language;

import fr.sedona.volley.manager.QueryCallback;
import fr.sedona.volley.manager.ResultInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test here relies on helpers inherited from AppFlow: splash, dialog, runUntil,
 * awaitStarted, serve and server.
 */
public class SplashTest extends AppFlow {

    @Test
    public void launcherOpensSplashWhichListsTheFeedEditions() throws Exception {
        // The manifest's launcher entry is checked through the package manager rather than
        // assumed.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The dialog appears only after the feed has been read, so the test waits for it instead
        // of asserting right after setup.
        runUntil(() -> dialog() != null);

        // The editions keep the feed's order, English first and then Français, and no language is
        // chosen until an item is clicked.
        assertEquals(2, QuaraliaSdkApp.get().getAvailableLanguages().size());
        assertArrayEquals(new CharSequence[] {"English", "Français"}, shadowOf(dialog()).getItems());
        assertNull(QuaraliaSdkApp.get().getLanguage());
    }

    @Test
    public void pickedEditionLoadsItsWordingsThenHome() throws Exception {
        ActivityController<SplashActivity> splash = splash();
        runUntil(() -> dialog() != null);
        // Item 1 is the second entry, Français, so the chosen code must come out as "fr".
        shadowOf(dialog()).clickOnItem(1);

        Intent home = awaitStarted();
        assertEquals("fr", QuaraliaSdkApp.get().getLanguage().getCode());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Wor.ding().isLoaded());
        // "Direct" is the French wording for menu.live; the English wordings give "Live", as the
        // cache test shows.
        assertEquals("Direct", Wor.ding().menu.live);
        // The splash finishes itself once home has started, so Back does not return to it.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void feedWithoutEditionShowsTheGeoblockPopup() throws Exception {
        File site = Files.createTempDirectory("geoblocked").toFile();
        File feed = new File(site, "_partners/livestream/livestream_android.php");
        feed.getParentFile().mkdirs();
        String full = new String(Files.readAllBytes(new File("stubs/site", "_partners/livestream/livestream_android.php").toPath()), "UTF-8");
        // The (?s) flag lets the dot match newlines, and the greedy .* runs from the first
        // <language> to the last </language>, so every edition is removed in one pass. Only this
        // feed file is written into the folder.
        Files.write(feed.toPath(), full.replaceAll("(?s)<language>.*</language>", "").getBytes("UTF-8"));
        serve(site);

        splash();
        runUntil(() -> dialog() != null);

        assertEquals("Live unavailable", shadowOf(dialog()).getTitle());
        assertEquals("Sorry, the streaming content you are trying to watch is country-blocked", shadowOf(dialog()).getMessage());
        // With no edition in the feed, the list of languages stays null rather than becoming
        // empty.
        assertNull(QuaraliaSdkApp.get().getAvailableLanguages());
    }

    @Test
    public void feedOrWordingsFailureShowsTheErrorAndFinishesLater() throws Exception {
        // The feed is missing; then the feed loads but the chosen edition's wordings are missing.
        for (String missing : new String[] {"livestream_android.php", "trads/live_en.json"}) {
            File site = Files.createTempDirectory("site").toFile();
            copyTree(new File("stubs/site"), site);
            new File(site, "_partners/livestream/" + missing).delete();
            serve(site);
            // The toast is reset so that the second pass cannot see the first pass's toast and
            // stop waiting at once.
            ShadowToast.reset();
            ActivityController<SplashActivity> splash = splash();
            // Without the feed the toast comes first and no dialog appears. Without the wordings
            // the feed still loads, so the dialog shows first.
            runUntil(() -> dialog() != null || ShadowToast.getLatestToast() != null);
            if (ShadowToast.getLatestToast() == null) {
                // Item 0 is English, whose wordings file was deleted, so picking it leads to the
                // error toast.
                shadowOf(dialog()).clickOnItem(0);
                runUntil(() -> ShadowToast.getLatestToast() != null);
            }

            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_splashscreen), ShadowToast.getTextOfLatestToast());
            // Counted from the moment the toast was seen, the splash must still be open after 2400
            // ms and finishing after 2600 ms, so the delay falls between the two.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
            assertFalse(splash.get().isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(splash.get().isFinishing());
        }
    }

    @Test
    public void tagsAndPushRegistrationGoToTheirStandIns() throws Exception {
        splash();
        // These pass only because the logs under these tags contain the registration text and the
        // splashscreen tag name.
        assertTrue(logged("PushUtilities", "register"));
        assertTrue(logged("TagQuaraliaManager", "splashscreen"));
    }

    @Test
    public void loadsAreAnsweredFromTheCacheOnceDoneAndFailWithout() throws Exception {
        List<ResultInfo> infos = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        // Results are kept in arrival order, so index n holds the answer to load n.
        QueryCallback keep = (id, info, bean, none) -> { infos.add(info); data.add(bean); };
        Language english = new Language();
        english.code = "en";
        for (int load = 0; load < 4; load++) {
            // Even loads ask for the radio feed and odd loads ask for the English wordings, so
            // loads 0 and 1 fill the cache and loads 2 and 3 repeat them.
            if (load % 2 == 0) {
                RadioQueries.loadQuaraliaRadios(0, keep);
            } else {
                RadioQueries.loadWordings(1, english, keep);
            }
            // Each load must add exactly one answer before the next load starts. The copy is
            // needed because the lambda can only read an effectively final value.
            int answers = load + 1;
            runUntil(() -> infos.size() == answers);
            if (load == 1) {
                // From here on the site is gone, and the cache answers alone.
                server.stop();
            }
        }
        // No "de" wordings were ever cached and the server is now stopped, so this fifth load has
        // nothing to answer from.
        english.code = "de";
        RadioQueries.loadWordings(1, english, keep);
        runUntil(() -> infos.size() == 5);

        // Each cached answer comes as a single final result, never as an intermediate one followed
        // by another.
        assertTrue(infos.subList(0, 4).stream().allMatch(i -> i.isSuccess() && i.orderResult == Request.STATUS_RESULT.finalResult));
        assertEquals(2, ((LiveStream) data.get(2)).language.size());
        assertEquals("Live", ((Wor) data.get(3)).menu.live);
        assertEquals(ResultInfo.CODE_QUERY.NETWORK_ERROR, infos.get(4).codeQuery);
        assertNull(data.get(4));
    }

    /**
     * Returns true if any message logged under the tag contains the text.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * Copies the folder recursively. Files.copy is called without a replace option, so the target
     * folder must not already hold the same files.
     */
    static void copyTree(File from, File to) throws Exception {
        for (File file : from.listFiles()) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                target.mkdirs();
                copyTree(file, target);
            } else {
                Files.copy(file.toPath(), target.toPath());
            }
        }
    }
}
