/*
 * XML-mapped settings for one language: its code and name, stat strings, a version message and
 * URL, a primary and a secondary stream model for phones and for tablets, and a list of apps. It
 * serves as the SDK's LanguageModel through getLocale, getName and getCode. getStreamUrl turns the
 * stream models into a playable Uri from the device type, SDK level and connection quality.
 */
package com.quaralia.euronewslive.model;

import android.net.Uri;

import com.quaralia.android.sdk.utils.LanguageModel;
import com.quaralia.euronewslive.application.Utils;

import fr.sedona.lib.application.DeviceData;
import fr.sedona.lib.utils.UtilsOther;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class Language implements Serializable, LanguageModel {

    @Element
    public String code;

    @Element
    public String language_name;

    @Element
    public String streamsense;

    @Element
    public String stat_androidphone_play;

    @Element
    public String stat_androidphone_stop;

    @Element
    public String stat_androidtablet_play;

    @Element
    public String stat_androidtablet_stop;

    @Element
    public String version_message;
    @Element
    public String version_url;


    @Element
    public StreamModel stream_url_androidphone_primary;

    @Element
    public StreamModel stream_url_androidphone_secondary;

    @Element
    public StreamModel stream_url_androidtablet_primary;

    @Element
    public StreamModel stream_url_androidtablet_secondary;

    @ElementList
    public List<App> apps;

    public static enum NETWORK_QUALITY {
        WIFI_4G, OTHER
    }

    @Override
    public Locale getLocale() {
        // "fr" maps to Locale.FRANCE and "en" to Locale.UK. Any other code builds a Locale from
        // the code itself, and any exception, such as a null code, leaves the result null.
        Locale loc = null;
        if ("fr".equals(code)) {
            loc = Locale.FRANCE;
        } else if ("en".equals(code)) {
            loc = Locale.UK;
        } else {
            try {
                loc = new Locale(code);
            } catch (Exception e) {
            }
        }
        return loc;

    }

    public Uri getStreamUrl() {
        NETWORK_QUALITY quality = Utils.getConnectivity(DeviceData.get().getContext());
        int sdk = DeviceData.get().getSdk();

        StreamModel streamUrl;
        // The primary or secondary model is picked at random on each call, so repeated calls can
        // return different streams.
        if (!DeviceData.get().isTablet()) {
            streamUrl = UtilsOther.getRandomBool() ? stream_url_androidphone_primary : stream_url_androidphone_secondary;
        } else {
            streamUrl = UtilsOther.getRandomBool() ? stream_url_androidtablet_primary : stream_url_androidtablet_secondary;
        }

        StreamEntity streamEntity;
        // The SDK level picks the entity: below 11 gives v2, 11 to 13 gives v3, and 14 or more
        // gives v4. For example, SDK 13 uses v3.
        if (sdk < 11) {
            streamEntity = streamUrl.v2;
        } else if (sdk < 14) {
            streamEntity = streamUrl.v3;
        } else {
            streamEntity = streamUrl.v4;
        }

        Uri stream;
        // Wi-Fi/4G gets url_high; any other quality gets the medium URL, which is the url field.
        switch (quality) {
            case WIFI_4G:
                stream = streamEntity.getUrl_high();
                break;
            case OTHER:
                stream = streamEntity.getUrl_medium();
                break;
            default:
                stream = streamEntity.getUrl_medium();
                break;
        }
        return stream;
    }

    @Override
    public String getName() {
        return language_name;
    }

    @Override
    public String getCode() {
        return code;
    }

}
