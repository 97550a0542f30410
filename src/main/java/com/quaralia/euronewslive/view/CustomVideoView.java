/*
 * A VideoView that reports playback changes to TagQuaraliaManager and keeps a playing flag, read
 * through getPlayingStatus. start and resume set the flag and send a play event; pause and
 * stopPlayback clear it and send pause or stop events. Each event carries the current position
 * read after the superclass call. Two helpers pin the surface and layout to a fixed size, or
 * return both to MATCH_PARENT.
 */
package com.quaralia.euronewslive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.quaralia.android.sdk.app.TagQuaraliaManager;

import fr.sedona.lib.application.DeviceData;

public class CustomVideoView extends VideoView {

	/**
	 * Set to true by start and resume and to false by pause and stopPlayback; no other code in
	 * this class writes it.
	 */
	private boolean playing;

	public CustomVideoView(Context context) {
		this(context, null);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// VideoView.setOnInfoListener exists only from API 17, hence this check and the NewApi
		// suppression; older devices send no buffer events.
		if (DeviceData.get().getSdk() >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			setOnInfoListener(new MediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
					if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
						TagQuaraliaManager.get().sendBufferEvent(true, getCurrentPosition(), false, false, null);
					// Returning false reports the info as not handled by this listener.
					return false;
				}
			});
	}

	public boolean getPlayingStatus() {
		return playing;
	}

	@Override
	public void resume() {
		super.resume();

		playing = true;
		TagQuaraliaManager.get().sendPlayEvent(true, getCurrentPosition(), false, false, null);
	}

	@Override
	public void pause() {
		super.pause();

		playing = false;
		TagQuaraliaManager.get().sendPauseEvent(true, getCurrentPosition(), false, false, null);
	}

	@Override
	public void stopPlayback() {
		super.stopPlayback();

		playing = false;
		TagQuaraliaManager.get().sendStopVideo(true, getCurrentPosition(), false, false, null);
	}

	@Override
	public void start() {
		super.start();

		playing = true;
		TagQuaraliaManager.get().sendPlayEvent(true, getCurrentPosition(), false, false, null);
	}

	public void setFixedVideoSize(int width, int height) {
		// The surface buffer and the layout get the same width and height; setLayoutParams is
		// needed so the edited params cause a new layout pass.
		getHolder().setFixedSize(width, height);
		getLayoutParams().width = width;
		getLayoutParams().height = height;
		setLayoutParams(getLayoutParams());
	}

	public void removeFixedVideoView() {
		getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
		getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
		// setSizeFromLayout undoes setFixedSize, so the surface follows the view's MATCH_PARENT
		// size again.
		getHolder().setSizeFromLayout();
		setLayoutParams(getLayoutParams());
	}

}
