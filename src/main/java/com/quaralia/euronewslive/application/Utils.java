/*
 * Static helpers shared across the app: a music-volume check, a mapping from the active network to
 * a Language.NETWORK_QUALITY bucket, and the rate-me prompt. The prompt uses a launch counter kept
 * in DeviceData preferences under "nbLaunch". getNbAndIncrementLauch raises and saves it on each
 * check. setNbLauchNever stores -1, which stops the counting and blocks the dialog. Each dialog
 * button, and the cancel path, sends its own tag event.
 */
package com.quaralia.euronewslive.application;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.quaralia.android.sdk.app.TagQuaraliaManager;
import com.quaralia.euronewslive.model.Language;

import fr.sedona.lib.application.DeviceData;
import fr.sedona.lib.utils.Connectivity;
import fr.sedona.lib.utils.UtilsView;

public class Utils {
	
	/**
	 * True only when the STREAM_MUSIC volume is above 0; other audio streams are not looked at.
	 */
	public static boolean volumeIsEnable(Context context){
		boolean isEnable = false;
		
		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		if (currentVolume > 0) {
			isEnable = true;
		} else {
			isEnable = false;
		}
		return isEnable;
		
	}
	
	
	/**Check to display a "rate me" pop-up
	 * 
	 *  The pop-up is shown every fifth launch, unless the user chose "never".
	 * 
	 * */
	public static void checkNotationPopUp(final Context context){
		
		// Each call counts as one launch, so calling this more than once per launch shifts when
		// the dialog appears.
		int nb = getNbAndIncrementLauch();
		if(nb!=-1){
			// Example: a stored 4 becomes 5, and 5 % 5 == 0, so the dialog shows; a stored 5
			// becomes 6 and it is skipped. On a fresh install the count goes from 0 to 1 and
			// nothing is shown.
			if(nb%5==0){
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(Wor.ding().rateme.title);
				builder.setMessage(Wor.ding().rateme.description);
				// Each button calls dialog.cancel(), which also fires the OnCancelListener below,
				// so sendRateClose follows every button's own tag as well as a Back press.
				builder.setPositiveButton(Wor.ding().rateme.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						UtilsView.openMyMarketPage(context);
						dialog.cancel();
						TagQuaraliaManager.get().sendRateYes();
					}
				});
				builder.setNeutralButton(Wor.ding().rateme.later, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						TagQuaraliaManager.get().sendRateLater();
					}
				});

				builder.setNegativeButton(Wor.ding().rateme.never, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Stores the -1 marker, so later checks neither count nor show the dialog.
						setNbLauchNever();
						TagQuaraliaManager.get().sendRateNo();
					}
				});
				AlertDialog dialog = builder.create();
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						TagQuaraliaManager.get().sendRateClose();
						
					}
				});	
				dialog.show();	
				TagQuaraliaManager.get().sendRateShow();
			}
		}
	}

	/**
	 * The result starts as OTHER, so anything not matched below gives OTHER: no network, a
	 * disconnected one, a type other than Wi-Fi or mobile, or an exception during the lookup.
	 */
	public static Language.NETWORK_QUALITY getConnectivity(Context currentContext){

		Language.NETWORK_QUALITY rep= Language.NETWORK_QUALITY.OTHER;

		try {
			NetworkInfo info = Connectivity.getNetworkInfo(currentContext);

			if (info != null && info.isConnected()){
				int networkType = info.getType();
				int subType = info.getSubtype();

				// Wi-Fi falls into the same WIFI_4G bucket as the fast mobile types.
				if (networkType == ConnectivityManager.TYPE_WIFI) {
					rep=  Language.NETWORK_QUALITY.WIFI_4G;
				}else if (networkType == ConnectivityManager.TYPE_MOBILE) {

					// Of the mobile subtypes only HSPAP and LTE map to WIFI_4G; all other
					// subtypes, listed, unknown or unlisted, give OTHER.
					switch (subType){
                        case TelephonyManager.NETWORK_TYPE_1xRTT: // ~ 50-100 kbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
                            rep=  Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400 kbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 700-1700 kbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;


                        case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps
                            rep=  Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps
                            rep=  Language.NETWORK_QUALITY.OTHER;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps
                            rep= Language.NETWORK_QUALITY.WIFI_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_IDEN: // ~25 kbps
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;

                        case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps
                            rep=  Language.NETWORK_QUALITY.WIFI_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            rep= Language.NETWORK_QUALITY.OTHER;
                            break;

                        default:
                            rep=  Language.NETWORK_QUALITY.OTHER;
					}

				}
			}else{
				rep=  Language.NETWORK_QUALITY.OTHER;
			}
		} catch (Exception e) {
			e.printStackTrace();
			rep =  Language.NETWORK_QUALITY.OTHER;
		}

		return rep;
	}

	private static int getNbAndIncrementLauch(){
		// A missing key reads as 0, so the first call stores and returns 1.
		int result = DeviceData.get().getPreferences().getInt("nbLaunch",0);

		// The -1 marker is returned as is and never rewritten, so the "never" choice lasts.
		if(result!=-1)
		{
			result++;
			SharedPreferences.Editor editor = DeviceData.get().getPreferences().edit();
			editor.putInt("nbLaunch",result);
			// commit writes synchronously, so the new count is saved before the dialog decision
			// goes on.
			editor.commit();
		}

		return result;
	}
	
	/**
	 * Public, so callers other than the rate dialog can also turn the prompt off for good.
	 */
	public static void setNbLauchNever(){
		SharedPreferences.Editor editor = DeviceData.get().getPreferences().edit();
		editor.putInt("nbLaunch",-1);
		editor.commit();
	}
}
