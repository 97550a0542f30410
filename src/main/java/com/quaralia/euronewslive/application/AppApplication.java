/*
 * Process-wide setup that runs before any activity. It records the app's version name and resets
 * the playing-time counter, then starts device data, the image loader, the request builder and the
 * SDK app with the action-bar colour and logo. It also sets up tagging, then push with its two ids
 * before registering. The static fields hold shared process state, and getLanguage casts the SDK's
 * current language to the app's Language type.
 */
package com.quaralia.euronewslive.application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import com.android.volley.VolleyLog;
import com.quaralia.android.sdk.app.QuaraliaSdkApp;
import com.quaralia.android.sdk.app.PushUtilities;
import com.quaralia.android.sdk.app.TagQuaraliaManager;
import com.quaralia.euronewslive.R;
import com.quaralia.euronewslive.model.Language;

import fr.sedona.lib.application.DeviceData;
import fr.sedona.volley.manager.HttpImageLoader;
import fr.sedona.volley.manager.RequestBuilder;

public class AppApplication extends Application {

    public static long timeSpentPlaying;
    public static String appVersion = "?";


	public static Language getLanguage() {
		// A null language passes through the cast, so callers get null before any language is
		// chosen.
		return (Language) QuaraliaSdkApp.get().getLanguage();
	}

	@Override
	public void onCreate() {
		
		super.onCreate();
		
		// If the package lookup throws, the exception is printed and appVersion keeps "?".
		try {
		    
			PackageInfo pInfo;
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			appVersion = pInfo.versionName;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		timeSpentPlaying = 0;
		
		DeviceData.get().init(this, false);

		HttpImageLoader.get().initImageLoader(this);	
		
		RequestBuilder.init(this);
		
		QuaraliaSdkApp.get().init(getResources().getColor(R.color.bg_actionbar_no_alpha), R.drawable.logo_action_bar, this);
		
		VolleyLog.forceLog(false);

		TagQuaraliaManager.get().initData(this,getResources().getString(R.string.app_name),getResources().getString(R.string.srvn_value));	
		
		// Initialize the PushUtilities
		PushUtilities.get().initPush(getResources().getString(R.string.ANDROID_ID),getResources().getString(R.string.SENDER_ID));

		// Register to the push server
		PushUtilities.get().registerPush(this);


	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onTerminate() {
		// The closed-app tag is sent before calling super.
		TagQuaraliaManager.get().sendClosedApp(0);

		super.onTerminate();
	}

}
