/*
 * Drives app startup. onCreate requests the stream list (query id 0), and its callback stores the
 * returned languages in the SDK app before calling openNext. With no current language, openNext
 * shows a geo-block dialog when the language list is null or empty, or else asks the user to pick
 * a language, whose listener calls openNext again. With a language but no loaded wordings, it
 * requests them (query id 1), and that callback installs them and calls openNext again; once both
 * are present it opens the home screen. Late or null results are handled in each callback, and a
 * null result leads to splashError, which closes the splash after a delay.
 */
package com.quaralia.euronewslive.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.quaralia.android.sdk.activity.BaseActivity;
import com.quaralia.android.sdk.app.QuaraliaSdkApp;
import com.quaralia.android.sdk.app.TagQuaraliaManager;
import com.quaralia.android.sdk.fragment.LanguageDialog;
import com.quaralia.android.sdk.utils.LanguageModel;
import com.quaralia.euronewslive.R;
import com.quaralia.euronewslive.application.Wor;
import com.quaralia.euronewslive.model.LiveStream;
import com.quaralia.euronewslive.query.RadioQueries;

import fr.sedona.lib.utils.UtilsString;
import fr.sedona.volley.manager.QueryCallback;
import fr.sedona.volley.manager.ResultInfo;

import java.util.List;

public class SplashActivity extends BaseActivity implements LanguageDialog.LanguageChangeListener {
	
	private final static String LOG_TAG = SplashActivity.class.getSimpleName();
	
	/**
	 * Results whose orderResult is afterIntermediate are skipped, so only other results move the
	 * flow on, and nothing runs once the activity is destroyed.
	 */
	private QueryCallback<Wor, Void> worCallback = new QueryCallback<Wor, Void>() {
		public void onQueryFinished(int idQuery, ResultInfo queryInfo, Wor data, Void specificData) {
			if (!isDestroyed) {
                if (queryInfo.orderResult != Request.STATUS_RESULT.afterIntermediate) {
                    if (data == null) {
                        splashError(true);
                    } else {
                        // setData must come before openNext: openNext checks
                        // Wor.ding().isLoaded(), which setData sets, so the reverse order would
                        // request the wordings again.
                        Wor.setData(data);
                        openNext();
                    }
                }
            }
		}
	};
	
	private QueryCallback<LiveStream, Void> callBackUrls = new QueryCallback<LiveStream, Void>() {		
        public void onQueryFinished(int idQuery, ResultInfo queryInfo,
                LiveStream data, Void specificData) {
        	if (!isDestroyed) {
                if (queryInfo.orderResult != Request.STATUS_RESULT.afterIntermediate) {
                    if (data != null) {
                    	// openNext reads this list back through getAvailableLanguages to choose
                    	// between the language prompt and the geo-block popup.
                    	QuaraliaSdkApp.get().setAvailableLanguages((List) data.language);
        				
        				openNext();
                    } else {
                        splashError(true);
                    }
                }
            }
        }
    };	
	
	/**
	 * Logs, shows a long toast, schedules the activity's finish through handlerKill and reports a
	 * no-connection tag.
	 */
	private void splashError(boolean critic) {
		Log.e(LOG_TAG, "cannot load app since initialisation failed");
		Toast.makeText(this, R.string.error_splashscreen, Toast.LENGTH_LONG).show();		
		
		// The 2500 ms delay leaves the toast on screen before the activity closes.
		handlerKill.sendEmptyMessageDelayed(0, 2500);
		
		TagQuaraliaManager.get().sendNoConnection();
	}
	
	/**
	 * Built with the no-argument constructor during field initialisation, so it posts to the
	 * thread that creates the activity; any message finishes the activity, and its contents are
	 * ignored.
	 */
	private Handler handlerKill = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			finish();
		};
	};
	
	private void showGeoBlockPopup() {
		
		// On a Wor that has just been created rather than set with setData, the geobloc fields are
		// still null, so each text falls back to a built-in English string.
		String title = Wor.ding().geobloc.title;
		String desc = Wor.ding().geobloc.description_android;
		String ok = Wor.ding().button.ok;
		
		if(UtilsString.isNullOrEmpty(title)) title = "Live unavailable";
		if(UtilsString.isNullOrEmpty(desc)) desc = "Sorry, the streaming content you are trying to watch is country-blocked";
		if(UtilsString.isNullOrEmpty(ok)) ok = "Ok";
		
		new AlertDialog.Builder(this)
		.setTitle(title)
		.setMessage(desc)
		.setPositiveButton(ok, null)
		.show();	
		
		TagQuaraliaManager.get().sendGeoBlockPopupShow();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.start(this);
		setContentView(R.layout.activity_splashscreen);
		
		// Only the stream list is requested here; wordings wait in openNext until a language is
		// known, because loadWordings takes that language.
		RadioQueries.loadQuaraliaRadios(0, callBackUrls);

		TagQuaraliaManager.get().sendSplashscreen();
	}
	
	/**
	 * Re-entered after every asynchronous step (stream list, language choice, wordings), so each
	 * call picks the first step still missing.
	 */
	private void openNext() {
		
		//checking if no languages have been found to geoblock country
		if (QuaraliaSdkApp.get().getLanguage() == null) {
			if (QuaraliaSdkApp.get().getAvailableLanguages() == null || QuaraliaSdkApp.get().getAvailableLanguages().size() == 0) {
				showGeoBlockPopup();
			} else {
				// This activity is both the context and the listener, so the choice comes back
				// through onLangChanged.
				QuaraliaSdkApp.get().askLanguage(this, this);	
			}
		} else {		
			if (!Wor.ding().isLoaded()) {
				RadioQueries.loadWordings(1, QuaraliaSdkApp.get().getLanguage(), worCallback);
			} else {			
				HomeActivity.openMe(this);				
				// Finishing removes the splash from the back stack, so Back from home does not
				// return here.
				finish();
			}		
		}
		
	}

	@Override
	public void onLangChanged(LanguageModel lang) {
		// Re-runs openNext so the newly chosen language leads on to the wordings step.
		openNext();		
	}
	
}
