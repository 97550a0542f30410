package com.quaralia.euronewslive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.quaralia.euronewslive.view.CustomVideoView;

import feed.FeedServer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here: the feed stand-in on 127.0.0.1, then the app in Robolectric as Android
 * starts it (the application's onCreate, then the launcher activity). It does the host's part:
 * it runs the main looper, starts the activities the app asks for and prints what the app shows,
 * until the app has nothing left to do. It picks nothing for the user. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private Activity current;
    private Dialog dialog;
    private Toast toast;
    private String video;

    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer(new File("stubs/site"));
        server.useAsProxy();
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Started " + application.getClass().getSimpleName());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                System.out.println("Opened " + activity.getClass().getSimpleName());
                current = activity;
            }
            public void onActivityDestroyed(Activity activity) {
                System.out.println("Closed " + activity.getClass().getSimpleName());
            }
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        });
        open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));

        // The looper runs until two seconds pass with nothing new, then the app's timers get
        // three more seconds.
        long quietUntil = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idle();
            if (report()) {
                quietUntil = System.currentTimeMillis() + 2000;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        report();
        server.stop();
    }

    private void open(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
    }

    /**
     * Prints what is new on screen and starts the activities asked for; true if anything was new.
     */
    private boolean report() throws Exception {
        boolean changed = false;
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (; next != null; next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            changed = true;
            if (next.getComponent() != null) {
                open(next);
            } else {
                System.out.println("Asks Android to open " + next.getData());
            }
        }
        if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            changed = true;
            dialog = ShadowDialog.getLatestDialog();
            ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
            System.out.println(("Dialog " + shown.getTitle()).trim() + ": "
                    + (shown.getItems() != null ? Arrays.toString(shown.getItems()) : shown.getMessage()));
        }
        if (ShadowToast.getLatestToast() != toast) {
            changed = true;
            toast = ShadowToast.getLatestToast();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        CustomVideoView videoView = current == null ? null : (CustomVideoView) current.findViewById(R.id.video_view);
        String state = videoView == null ? null : shadowOf(videoView).getVideoURIString() + (videoView.getPlayingStatus() ? " playing" : " paused");
        if (state != null && !state.equals(video)) {
            changed = true;
            video = state;
            System.out.println("Video: " + state);
        }
        return changed;
    }
}
