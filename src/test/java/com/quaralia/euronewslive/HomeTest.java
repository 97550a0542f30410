package com.quaralia.euronewslive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.quaralia.euronewslive.activity.HomeActivity;
import com.quaralia.euronewslive.activity.SplashActivity;
import com.quaralia.euronewslive.application.Wor;
import com.quaralia.euronewslive.view.CustomVideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppFlow {

    /**
     * Set by each test before any view helper runs; view() and video() read from its current
     * activity, so reassigning it retargets them.
     */
    private ActivityController<HomeActivity> home;

    private <T extends View> T view(int id) {
        // The cast is unchecked and only takes effect at the caller's assignment, so a wrong view
        // type fails there with a ClassCastException.
        return (T) home.get().findViewById(id);
    }

    private CustomVideoView video() {
        return view(R.id.video_view);
    }

    private String stream() {
        // The URI the video view was given, as Robolectric's shadow records it.
        return shadowOf(video()).getVideoURIString();
    }

    private static AudioManager audio() {
        return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    private void rotate(String qualifiers) {
        // Qualifiers starting with '+' are added to the current ones, so '+land' changes only the
        // orientation before the change is sent to the activity.
        RuntimeEnvironment.setQualifiers(qualifiers);
        home.configurationChange();
    }

    private void later(int seconds) {
        // later(5) moves the main looper's clock forward five times by one second, running
        // whatever is due at each step.
        for (int second = 0; second < seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private void tapVideo() {
        // One ACTION_DOWN at (1, 1) with no up event; these tests expect the down alone to act on
        // the video.
        video().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Before
    public void soundOn() {
        // Gives each test a non-zero music volume; the first test lowers it to 0 to get the 'Sound
        // is off' dialog.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    }

    @Test
    public void homePlaysTheEditionStreamAfterTheInterstitialGetsNoAd() throws Exception {
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        home = home(0);

        assertEquals("Sound is off", shadowOf(dialog()).getTitle());
        // Either the primary or the secondary path is accepted.
        assertTrue(stream(), stream().matches("http://streams.livenews.example/en/phone/(primary|secondary)/v4/medium.m3u8"));
        assertTrue(video().getPlayingStatus());
        assertEquals(View.VISIBLE, view(R.id.btn_load_big).getVisibility());
        // The prepared callback is fired by hand; until it runs, the big load button stays
        // visible.
        shadowOf(video()).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, view(R.id.btn_load_big).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletHomePlaysATabletStream() throws Exception {
        home = home(0);
        assertTrue(stream(), stream().contains("/en/tablet/"));
    }

    @Test
    public void playButtonAndPortraitTapTogglePlaybackLandscapeTapTogglesControls() throws Exception {
        home = home(0);
        // In portrait both the play button and a tap on the video toggle playback, and the button
        // is selected while paused.
        view(R.id.btn_play).performClick();
        assertFalse(video().getPlayingStatus());
        assertTrue(view(R.id.btn_play).isSelected());
        tapVideo();
        assertTrue(video().getPlayingStatus());
        assertFalse(view(R.id.btn_play).isSelected());

        // In landscape the controls hide after five seconds, a tap shows them again without
        // touching playback, and they hide again after five more while the action bar stays
        // hidden.
        rotate("+land");
        View controls = view(R.id.layout_actions);
        later(5);
        assertEquals(View.GONE, controls.getVisibility());
        tapVideo();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertTrue(video().getPlayingStatus());
        later(5);
        assertEquals(View.GONE, controls.getVisibility());
        assertFalse(home.get().getSupportActionBar().isShowing());
    }

    @Test
    public void seekBarSetsTheMusicVolumeAndVolumeKeysResyncIt() throws Exception {
        home = home(0);
        SeekBar bar = view(R.id.seek_sound);
        // Progress maps one to one onto the music stream volume: progress 3 gives volume 3.
        bar.setProgress(3);
        assertEquals(3, audio().getStreamVolume(AudioManager.STREAM_MUSIC));

        // The volume is changed outside the bar, then a volume-up key release makes the screen
        // read it again, so the bar shows 5 instead of 3.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(5, bar.getProgress());
    }

    @Test
    public void counterAddsEachSecondOfPlaybackAndRestartsAtHundredMinutes() throws Exception {
        home = home(0);
        TextView counter = view(R.id.time_count);
        // The counter shows playback time as mm:ss: 1 second gives 00:01, 1 + 5998 = 5999 seconds
        // gives 99:59, and the 6000th second wraps to 00:00 instead of 100:00.
        later(1);
        assertEquals("00:01", counter.getText().toString());
        later(99 * 60 + 58);
        assertEquals("99:59", counter.getText().toString());
        later(1);
        assertEquals("00:00", counter.getText().toString());
    }

    @Test
    public void landscapeGoesFullScreenAndPortraitRestoresTheLayout() throws Exception {
        home = home(0);
        DrawerLayout drawer = view(R.id.drawer);
        // Landscape hides the ad slot, locks the drawer closed, shows a black background and sets
        // the video height to -1, which is MATCH_PARENT.
        rotate("+land");
        assertEquals(View.GONE, view(R.id.layout_ads).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        assertEquals(R.drawable.bg_black, shadowOf(((android.widget.ImageView) view(R.id.layout_background)).getDrawable()).getCreatedFromResId());
        assertEquals(-1, video().getLayoutParams().height);

        // Portrait undoes each of these except the video height, which is not checked.
        rotate("+port");
        assertEquals(View.VISIBLE, view(R.id.layout_ads).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        assertEquals(R.drawable.background, shadowOf(((android.widget.ImageView) view(R.id.layout_background)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void drawerListsLiveSelectedThenTheEditionAppsWhichOpenTheirStorePage() throws Exception {
        home = home(0);
        ListView list = view(R.id.menu_left_drawer);
        // Three entries: Live, then the feed's edition apps.
        assertEquals(3, list.getAdapter().getCount());
        // The list is in no window, so it is measured and laid out by hand at 480 by 800 for
        // getChildAt to return cells.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View live = list.getChildAt(0);
        assertEquals("Live", ((TextView) live.findViewById(R.id.drawer_cell_name)).getText().toString());
        // getCurrent gives the drawable for the row's current state, so the activated Live row
        // shows drawer_bg_cell_on.
        assertEquals(R.drawable.drawer_bg_cell_on, shadowOf(live.getBackground().getCurrent()).getCreatedFromResId());
        assertFalse(list.getChildAt(1).getBackground().getCurrent() instanceof android.graphics.drawable.BitmapDrawable);
        // The third row's label is read straight from the adapter's getView.
        assertEquals("Live News Business", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.drawer_cell_name)).getText().toString());

        // An app entry starts its market link, while Live starts HomeActivity again.
        shadowOf(list).performItemClick(1);
        assertEquals("market://details?id=com.livenews.weather", nextStarted().getDataString());
        shadowOf(list).performItemClick(0);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void chooseEditionGoesBackThroughTheSplashToTheNewEditionHome() throws Exception {
        home = home(0);
        // Picking edition 1 from the options menu drops the loaded wordings and finishes Home.
        shadowOf(home.get()).clickMenuItem(R.id.menu_chooseedition);
        shadowOf(dialog()).clickOnItem(1);
        assertFalse(Wor.ding().isLoaded());
        assertTrue(home.get().isFinishing());

        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash runs with the intent Home sent, then starts a Home that plays a French phone
        // stream.
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        home = Robolectric.buildActivity(HomeActivity.class, awaitStarted()).setup();
        assertTrue(stream(), stream().contains("/fr/phone/"));
    }

    @Test
    public void everyFifthLaunchOffersToRateUntilNever() throws Exception {
        home = home(0);
        // Launches 2 to 15 each build a new Home; the rating dialog shows only on launches 5 and
        // 10, and its negative button at 10 stops the offers, so launch 15 shows none.
        for (int launch = 2; launch <= 15; launch++) {
            // Reset so dialog() sees only what this launch shows, not an older dialog.
            ShadowAlertDialog.reset();
            home = Robolectric.buildActivity(HomeActivity.class).setup();
            boolean rateShown = dialog() != null && "Rate the app".equals(shadowOf(dialog()).getTitle());
            assertEquals("launch " + launch, launch == 5 || launch == 10, rateShown);
            if (launch == 10) {
                dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        }
    }

    @Test
    public void videoErrorBeforeTheFirstStartShowsTheOfflinePopup() throws Exception {
        home(0);
        // The first home(0) leaves the editions loaded; this second Home is only created, not
        // started, when the error fires.
        home = Robolectric.buildActivity(HomeActivity.class).create();
        shadowOf(video()).getOnErrorListener().onError(null, 1, 0);
        assertEquals("Offline", shadowOf(dialog()).getTitle());
    }

    @Test
    public void leavingHomePausesAndComingBackResumes() throws Exception {
        home = home(0);
        home.pause();
        assertFalse(video().getPlayingStatus());
        home.resume();
        assertTrue(video().getPlayingStatus());
        // One second after resuming, the counter reads 00:01.
        later(1);
        assertEquals("00:01", ((TextView) view(R.id.time_count)).getText().toString());
    }

    @Test
    public void homeWithoutLoadedEditionsGoesBackToTheSplash() throws Exception {
        // AppFlow clears the editions before each test, so a Home opened without the splash starts
        // the splash at once.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerSlotUnderTheVideoInPortrait() throws Exception {
        home = home(0);
        LinearLayout ads = view(R.id.layout_ads);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The ad view is the slot's first child.
        assertTrue(ads.getChildAt(0) instanceof PublisherAdView);
    }
}
