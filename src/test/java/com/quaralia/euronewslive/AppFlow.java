package com.quaralia.euronewslive;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quaralia.android.sdk.app.QuaraliaSdkApp;
import com.quaralia.euronewslive.activity.HomeActivity;
import com.quaralia.euronewslive.activity.SplashActivity;
import com.quaralia.euronewslive.application.Wor;

import feed.FeedServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app against the feed stand-in: each test starts it on 127.0.0.1 as the app's proxy, with
 * the process-wide state of a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {

    FeedServer server;

    @Before
    public void startFeed() throws Exception {
        serve(new File("stubs/site"));
        Wor.setData(null);
        QuaraliaSdkApp.get().setAvailableLanguages(null);
    }

    @After
    public void stopFeed() {
        server.stop();
    }

    void serve(File root) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new FeedServer(root);
        server.useAsProxy();
    }

    /**
     * Runs the main looper, letting the app's requests answer, until done holds (10 s at most).
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static ActivityController<SplashActivity> splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * Waits for the splash to start an activity and returns its intent.
     */
    static Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /**
     * The splash, the pick of edition `index` in its dialog, then the Home it opens.
     */
    static ActivityController<HomeActivity> home(int index) throws InterruptedException {
        splash();
        runUntil(() -> dialog() != null);
        shadowOf(dialog()).clickOnItem(index);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, awaitStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
