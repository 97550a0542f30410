/*
 * Plays the live stream for the current language in a CustomVideoView, with a volume seek bar, a
 * play/pause button, an interstitial and a banner ad, and a running play-time counter. onCreate
 * wires the views and listeners, requests both ads and applies the portrait or landscape layout.
 * The interstitial listener starts the video once the ad is closed or fails to load. Two Handlers
 * drive timing: handlerTimer ticks each second to count seconds of playing, and handlerHideBar
 * hides the controls five seconds after they are shown in landscape; onPause cancels both and
 * onResume rearms the timer. With no language set, starting playback or changing language sends
 * the user to SplashActivity and finishes this screen.
 */
package com.quaralia.euronewslive.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.quaralia.android.sdk.activity.DrawerBaseActivity;
import com.quaralia.android.sdk.app.QuaraliaSdkApp;
import com.quaralia.android.sdk.app.TagQuaraliaManager;
import com.quaralia.android.sdk.utils.LanguageModel;
import com.quaralia.euronewslive.R;
import com.quaralia.euronewslive.application.AppApplication;
import com.quaralia.euronewslive.application.Utils;
import com.quaralia.euronewslive.application.Wor;
import com.quaralia.euronewslive.model.Language;
import com.quaralia.euronewslive.view.CustomVideoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.customevent.CustomEventExtras;

import fr.sedona.lib.application.DeviceData;
import fr.sedona.lib.utils.UtilsString;
import fr.sedona.lib.utils.UtilsView;

/**
 * Acts as the touch listener of the video view and the click listener of the play button, and both
 * end up in togglePause or in toggling the controls.
 */
public class HomeActivity extends DrawerActivity implements OnTouchListener, OnClickListener {
	private static final String LOG_TAG = HomeActivity.class.getSimpleName();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home;
	}

	/**
	 * All three are milliseconds: a 30 s offset for delayed playback, the 5 s delay before the
	 * controls hide, and the 1 s tick period of handlerTimer.
	 */
	private final static int SEEK_VALUE = 30000, TIME_HIDE_BAR = 5000, TIME_REDIRECT_DEFAULT_TAG = 1000;
	private String adId = "YOUR_AD_UNIT_ID";
	private AudioManager audio;
	private TextView timeCount;
	private View layout_actions, timeIcon, btnPlay, btnDelay, loadSpinner;
	private CustomVideoView videoView;
	private ImageView layoutBackground;
	private PublisherInterstitialAd interstitial;
	/**
	 * shouldReplayAutomatically is written in onPause and consumed in onResume; isLandscape is set
	 * by the orientation handlers and read by the volume seek bar listener.
	 */
	private boolean isLandscape, shouldReplayAutomatically, stopPubRequest = false;
	private SeekBar soundBar;
	private RelativeLayout centerLayout;
	private DrawerLayout drawerLayout;
	private LinearLayout layout_ads;

	@Override
	public int getMenuDrawerSelectedId() {
		return DrawerBaseActivity.DRAWER_ITEM.HOME_PAGE.ordinal();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = (CustomVideoView) findViewById(R.id.video_view);
		centerLayout = (RelativeLayout) findViewById(R.id.center_layout);
		videoView.setOnTouchListener(this);
		// This listener shows the offline popup and returns true to mark the error as handled, but
		// it only applies until startVideo installs its own error listener.
		videoView.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Wor.ding().offline.showPopup(HomeActivity.this);
				return true;
			}
		});

		// On tablets at API 11 or later, the system bars coming back (neither the hide-navigation
		// flag nor the fullscreen flag set) is treated like a tap on the video.
		if (DeviceData.get().isTablet() && DeviceData.get().getSdk() >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {

				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION && (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != View.SYSTEM_UI_FLAG_FULLSCREEN) {
						handleTouchView();
					}
				}
			});
		}

		layout_actions = findViewById(R.id.layout_actions);
		layoutBackground = (ImageView) findViewById(R.id.layout_background);
		btnPlay = findViewById(R.id.btn_play);
		btnPlay.setOnClickListener(this);
		btnPlay.setSelected(false);
		loadSpinner = findViewById(R.id.btn_load_big);
		timeCount = (TextView) findViewById(R.id.time_count);
		timeIcon = findViewById(R.id.time_icon);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		soundBar = (SeekBar) findViewById(R.id.seek_sound);
		// The seek bar mirrors the music stream: its max is the stream's max index and its
		// progress the current index, so one step is one volume level.
		soundBar.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		soundBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		soundBar.setOnSeekBarChangeListener(seekChanged);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
		layout_ads = (LinearLayout)findViewById(R.id.layout_ads);

		// Reserves 50 dp under the center layout; actionOnLandscape removes it again if the screen
		// starts in landscape.
		showBottomMargin(true);
        if(DeviceData.get().isTablet()){
            // On tablets the drawer content is pushed down by the action bar height.
            findViewById(R.id.menu_left_drawer).setPadding(0,(int)getResources().getDimension(R.dimen.actionbar_height),0,0);
        }
		
		initAdsAndTag();

		Utils.checkNotationPopUp(this);
		TagQuaraliaManager.get().sendHome();
		
		// Applies the layout for the starting orientation, passing null so the helpers read the
		// current configuration.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			actionOnLandscape(null);
		}
		else {
			actionOnPortrait(null);
		}
		
	}
	
	// =============================================================================
	// SHOW THE TIME
	// =============================================================================
	private void setTimeText() {
		// timeSpentPlaying is a count of seconds, split into minutes and seconds: 125 gives minute
		// 2 and second 5.
		int second = (int) AppApplication.timeSpentPlaying;
		int minute = second / 60;
		second = second - (minute * 60);
		// Past 99 minutes (6000 seconds) the shared counter is reset to zero, so the minutes never
		// need more than two digits.
		if(minute > 99) {
			AppApplication.timeSpentPlaying = 0;
			second = minute = 0;
		}
		timeIcon.setVisibility(View.VISIBLE);
		timeCount.setText(UtilsString.getTwoDigit(minute) + ":" + UtilsString.getTwoDigit(second));
	}

	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		// Hardware volume keys change the stream without the seek bar, so on key release its
		// progress is resynced to the real volume.
		if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			soundBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Message 0 hides the controls; while the drawer is open it reposts itself for another 5 s
	 * instead, so the controls never vanish behind an open drawer.
	 */
	private Handler handlerHideBar = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isDrawerOpened()) {
				handlerHideBar.sendEmptyMessageDelayed(0, TIME_HIDE_BAR);
			} else {
				if (layout_actions.getVisibility() == View.VISIBLE) {
					showControlActionAndHeader(false, null);
				}
			}
		}
	};

	/**
	 * Self-rescheduling one-second loop that increments the shared timeSpentPlaying only while the
	 * video plays, so paused time is not counted. The loop stops only when onPause removes message
	 * 0.
	 */
	private Handler handlerTimer = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(videoView.getPlayingStatus()) {
				AppApplication.timeSpentPlaying++;
				setTimeText();
			}
			handlerTimer.sendEmptyMessageDelayed(0, TIME_REDIRECT_DEFAULT_TAG); // relancer le check 
		}
	};
	
	/**
	 * Reapplies the size stored for the current orientation. Sizes still at their default 0 are
	 * skipped, leaving the view's layout untouched.
	 */
	private void updateVideoSize() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (videoView != null && videoXSizePortrait > 0 && videoYSizePortrait > 0) {
				videoView.setFixedVideoSize(videoXSizePortrait, videoYSizePortrait);
			}
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (videoView != null && videoXSizeLandscape > 0 && videoYSizeLandscape > 0) {
				videoView.setFixedVideoSize(videoXSizeLandscape, videoYSizeLandscape);
			}
		}
		videoView.invalidate();
	}
	private boolean isDelayed = false;
	/**
	 * Set by pauseVideoAction to the playback position at the moment of pausing.
	 */
	private int seekedOnPause = Integer.MAX_VALUE;
	private int videoXSizePortrait, videoYSizePortrait, videoXSizeLandscape, videoYSizeLandscape;
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Recomputes 16:9 sizes with the long side as landscape width and the short side as
		// portrait width. With a 1920x1080 device, portrait becomes 1080x607 (1080*9/16 = 607.5,
		// truncated) and landscape 1920x1080.
		int deviceWidth = Math.max(DeviceData.get().getDeviceWidth(), DeviceData.get().getDeviceHeight());
		int deviceHeight = Math.min(DeviceData.get().getDeviceWidth(), DeviceData.get().getDeviceHeight());
		videoXSizePortrait = deviceHeight;
		videoYSizePortrait = (deviceHeight * 9) / 16;
		videoXSizeLandscape = deviceWidth;
		videoYSizeLandscape = (deviceWidth * 9) / 16;
		updateVideoSize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		soundBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Restarts playback if the view still reports playing, or if it was playing when the
		// activity was paused.
		if (videoView.getPlayingStatus() || shouldReplayAutomatically) {
			shouldReplayAutomatically = false;
			startVideo();
		}
		// onPause cancelled any pending hide, so visible controls in landscape get a fresh 5 s
		// timer.
		if (layout_actions.getVisibility() == View.VISIBLE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			handlerHideBar.sendEmptyMessageDelayed(0, TIME_HIDE_BAR);
		} 
		
		// Removing first keeps a single timer loop; two loops would count each second twice.
		handlerTimer.removeMessages(0);
		handlerTimer.sendEmptyMessageDelayed(0, TIME_REDIRECT_DEFAULT_TAG); // relancer le check
	}

	@Override
	protected void onPause() {
		super.onPause();
		handlerHideBar.removeMessages(0);
		handlerTimer.removeMessages(0);
		TagQuaraliaManager.get().sendBackgroundedApp();
		// Must be read before pauseVideoAction pauses the view, so it records whether playback was
		// running.
		shouldReplayAutomatically = videoView.getPlayingStatus();
		pauseVideoAction();
	}

	/**
	 * The 50 dp bottom margin is applied in portrait and removed in landscape so the video can use
	 * the full height.
	 */
	private void showBottomMargin(boolean visible) {
		if (visible) {
			((RelativeLayout.LayoutParams) centerLayout.getLayoutParams()).setMargins(0, 0, 0, DeviceData.get().dipToPixels(50));
		}
		else {
			((RelativeLayout.LayoutParams) centerLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// DeviceData is refreshed before the layout is switched for the new orientation.
		DeviceData.get().reinit();

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			actionOnLandscape(newConfig);
		}
		else {
			actionOnPortrait(newConfig);
		}

	}
	
	/**
	 * Landscape clears the fixed video size and the bottom margin, makes the bars translucent and
	 * hides the ads. It also closes the drawer and locks it shut so it cannot be swiped open over
	 * the video. Showing the controls here arms the 5 s hide timer.
	 */
	private void actionOnLandscape(Configuration newConfig) {
		videoView.removeFixedVideoView();
		isLandscape = true;

		TagQuaraliaManager.get().sendOrientationChanged(true);
		
		showBottomMargin(false);
		showControlActionAndHeader(true, newConfig);
		layoutBackground.setImageResource(R.drawable.bg_black);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_actionbar_alpha)));
		layout_actions.setBackgroundResource(R.color.bg_actionbar_alpha);
		if (layout_ads != null)
			layout_ads.setVisibility(View.GONE);
		closeDrawer();
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	/**
	 * Portrait cancels any pending hide, since the controls stay visible in portrait. It restores
	 * the opaque bars and the ads and unlocks the drawer.
	 */
	private void actionOnPortrait(Configuration newConfig) {
		isLandscape = false;
		TagQuaraliaManager.get().sendOrientationChanged(false);
		
		handlerHideBar.removeMessages(0);
		showBottomMargin(true);
		showControlActionAndHeader(true, newConfig);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_actionbar_no_alpha)));
		layout_actions.setBackgroundResource(R.color.bg_actionbar_no_alpha);
		layoutBackground.setImageResource(R.drawable.background);
		layout_ads.setVisibility(View.VISIBLE);
		closeDrawer();
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	/**
	 * A loaded interstitial is shown at once, and playback begins only after it is closed or fails
	 * to load, so the video waits for the ad.
	 */
	private AdListener adListener = new AdListener() {

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log.d(LOG_TAG, "onAdFailedToLoad");
			startVideo();
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			Log.d(LOG_TAG, "onAdLeftApplication");
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			startVideo();
			Log.d(LOG_TAG, "onAdClosed");
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			Log.d(LOG_TAG, "onAdOpened");
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log.d(LOG_TAG, "onAdLoaded");
			interstitial.show();
		}
	};

	/**
	 * Every progress change, whether from the user or from setProgress, writes the stream volume
	 * with no flags, so no system volume UI appears.
	 */
	private OnSeekBarChangeListener seekChanged = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			int seekVolume = seekBar.getProgress();
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, seekVolume, 0);
			// On tablets in landscape, adjusting the volume restarts the 5 s hide timer so the
			// controls stay up while the user drags.
			if (DeviceData.get().isTablet() && isLandscape) {
				handlerHideBar.removeMessages(0);
				handlerHideBar.sendEmptyMessageDelayed(0, TIME_HIDE_BAR);
			}
		}
	};

	/**
	 * app_ver and deviceos are always added; lng is added only when the SDK has a language, cast
	 * to this app's Language model.
	 */
	private CustomEventExtras generateAdExtra(){
		CustomEventExtras customEventExtras = new CustomEventExtras();
		customEventExtras.setExtra("app_ver", AppApplication.appVersion);

		Language lang = (Language) QuaraliaSdkApp.get().getLanguage();
		if(lang != null ) {	
			customEventExtras.setExtra("lng", lang.getCode());
		}
		customEventExtras.setExtra("deviceos", "android");

		return customEventExtras;
	}
	
	/**
	 * Builds a new interstitial on each call and shows the spinner. adListener shows the ad when
	 * it loads, and the prepared callback in startVideo hides the spinner.
	 */
	private void reinitIntersticiel() {
		setIndeterminateVisibility(true);
		interstitial = new PublisherInterstitialAd(this);
		interstitial.setAdUnitId(adId);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addNetworkExtras(generateAdExtra()).build();
		interstitial.setAdListener(adListener);
		interstitial.loadAd(adRequest);
	}

	public void setIndeterminateVisibility(boolean show) {
		loadSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private AdListener adListenerBanner = new AdListener() {

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log.d(LOG_TAG, "onAdBannerFailedToLoad");
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			Log.d(LOG_TAG, "onAdBannerLeftApplication");
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			Log.d(LOG_TAG, "onAdBannerClosed");
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			Log.d(LOG_TAG, "onAdBannerOpened");
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log.d(LOG_TAG, "onAdBannerLoaded");
		}
	};
	
	/**
	 * Requests the interstitial first, then a banner sized by screen width in dp. A 1536 px screen
	 * at density 2 is 768 dp, so it asks for 768x90 or 728x90; a 1080 px screen at density 3 is
	 * 360 dp, so it gets the standard banner.
	 */
	private void initAdsAndTag() {
		reinitIntersticiel();

		PublisherAdView mPublisherAdView = new PublisherAdView(this);

		mPublisherAdView.setAdUnitId(adId);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		if ((metrics.widthPixels / metrics.density) >= 728) {
			mPublisherAdView.setAdSizes(new AdSize(768, 90), new AdSize(728, 90));
		}
		else {
			mPublisherAdView.setAdSizes(AdSize.BANNER);
			stopPubRequest = true;
		}

		PublisherAdRequest.Builder publisherAdRequestBuilder = new PublisherAdRequest.Builder();
		publisherAdRequestBuilder.addNetworkExtras(generateAdExtra());
		publisherAdRequestBuilder.addTestDevice("53739ED30CCF2B1214B973E3129D0DFD");

		// The banner lives in layout_ads, which is visible only in portrait.
		layout_ads.addView(mPublisherAdView);

		mPublisherAdView.setAdListener(adListenerBanner);
		mPublisherAdView.loadAd(publisherAdRequestBuilder.build());
	}
	
	public static void openMe(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		UtilsView.forceIntentFirst(intent);
		activity.startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The edition item asks for a new language; the change comes back through onLangChanged.
		if(item.getItemId() == R.id.menu_chooseedition) {
			askChangeLanguage();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	// =====================================VIDEO
	// METHODE==========================================
	// =====================================================================================================
	public void startVideo() {
		// The volume warning appears only when playback is not already running and the volume
		// check fails. Any exception from showing the dialog is ignored so playback still
		// proceeds.
		if(!videoView.getPlayingStatus()) {
			if (!Utils.volumeIsEnable(HomeActivity.this)) {
				TagQuaraliaManager.get().sendVolumePopup();
				try {
					new AlertDialog.Builder(HomeActivity.this).setTitle(Wor.ding().alert.volume_title).setMessage(Wor.ding().alert.volume_description).setPositiveButton(Wor.ding().button.ok, null).show();
				} catch (Exception ignored) {}
			}
		}
		
		Language lang = AppApplication.getLanguage();
		// Without a language there is no stream to play, so control goes back to the splash screen
		// and this activity finishes.
		if(lang == null) {
			displaySplashScreen();
		}
		else {
			Uri uri = lang.getStreamUrl();
			btnPlay.setSelected(false);
	
			setIndeterminateVisibility(true);
			// These listeners are replaced on every call. Prepared hides the spinner and sends the
			// play tag; error and completion send a stop tag with the current position.
			videoView.setOnPreparedListener(new OnPreparedListener() {
	
				@Override
				public void onPrepared(MediaPlayer mp) {
					setIndeterminateVisibility(false);
					try {
						TagQuaraliaManager.get().sendPlayEvent(true, 0, false, false, null);
					} catch(Exception ex) { ex.printStackTrace(); }
				}
			});

			videoView.setOnErrorListener(new OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
					TagQuaraliaManager.get().sendStopVideo(true, mediaPlayer.getCurrentPosition(), false, false, null);
					return false;
				}
			});
			videoView.setOnCompletionListener(new OnCompletionListener() {
	
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					TagQuaraliaManager.get().sendStopVideo(true, mediaPlayer.getCurrentPosition(), false, false, null);
				}
			});
			// The URI is set again on every start, so resuming reloads the stream from its URL
			// rather than continuing the paused one.
			videoView.setVideoURI(uri);
			videoView.start();
	
			// In delayed mode playback starts 30 s back, at current position minus 30000 ms.
			if (isDelayed) {
				videoView.seekTo(videoView.getCurrentPosition() - SEEK_VALUE);
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean beenHandled = false;
		// Only ACTION_DOWN on the video is consumed; returning true keeps the rest of that
		// gesture.
		if (v == videoView && event.getAction() == MotionEvent.ACTION_DOWN) {
			handleTouchView();
			beenHandled = true;
		}
		return beenHandled;
	}
	
	/**
	 * A tap toggles playback in portrait, and in landscape it shows or hides the controls.
	 */
	private void handleTouchView() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			togglePause();
		}
		else {
			showControlActionAndHeader(layout_actions.getVisibility() == View.VISIBLE ? false : true, null);
		}
	}
	
	/**
	 * Stores the view's current on-screen size under the current orientation so updateVideoSize
	 * can restore it when playback restarts. The play button is selected while paused.
	 */
	private void pauseVideoAction() {
		videoView.pause();
		seekedOnPause = videoView.getCurrentPosition();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			videoXSizePortrait = videoView.getWidth();
			videoYSizePortrait = videoView.getHeight();
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			videoXSizeLandscape = videoView.getWidth();
			videoYSizeLandscape = videoView.getHeight();
		}
		btnPlay.setSelected(true);
	}

	private void startVideoAction() {
		btnPlay.setSelected(false);
		updateVideoSize();
		startVideo();
	}
	
	/**
	 * Orientation comes from newConfig during a configuration change, otherwise from the current
	 * resources. Shown in landscape, the controls arm the hide timer and the action bar is kept on
	 * tablets but hidden on phones; hiding the controls always hides the action bar.
	 */
	private void showControlActionAndHeader(boolean visible, Configuration newConfig) {
		if (visible) {
			layout_actions.setVisibility(View.VISIBLE);

			if ((newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) || (newConfig == null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
				handlerHideBar.removeMessages(0);
				handlerHideBar.sendEmptyMessageDelayed(0, TIME_HIDE_BAR);
				if (DeviceData.get().isTablet()) {
					getSupportActionBar().show();
				} else {
					getSupportActionBar().hide();
				}
			} else {
				getSupportActionBar().show();
			}
		} else {
			layout_actions.setVisibility(View.GONE);
			getSupportActionBar().hide();
			if (((newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) || (newConfig == null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE))) {
				if(DeviceData.get().isTablet()) {
					getSupportActionBar().hide();
				}
			}
		}
	}

	/**
	 * In landscape, pausing brings the controls up and resuming hides them.
	 */
	private void togglePause() {
		if (videoView.getPlayingStatus()) {
			pauseVideoAction();
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				showControlActionAndHeader(true, null);
			}
		}
		else {
			startVideoAction();
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				showControlActionAndHeader(false, null);
			}
		}
	}
	
	/**
	 * Flips delayed mode and moves the position back or forward by 30000 ms.
	 */
	private void toggleDelay() {
		isDelayed = !isDelayed;
		if (isDelayed) {
			videoView.seekTo(videoView.getCurrentPosition() - SEEK_VALUE);
		}
		else {
			videoView.seekTo(videoView.getCurrentPosition() + SEEK_VALUE);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_play : {
				togglePause();
				break;
			}
		}
	}

	@Override
	public void onLangChanged(LanguageModel newLanguageModel) {
		displaySplashScreen();
	}

	private void displaySplashScreen(){
		// Shared Wor data is cleared before SplashActivity starts, and finish removes this screen
		// from the back stack.
		Wor.setData(null);

		Intent newActivityIntent = new Intent(getApplicationContext(),SplashActivity.class);
		startActivity(newActivityIntent);
		finish();
	}




}
