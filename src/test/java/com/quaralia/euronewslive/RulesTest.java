/*
 * Checks the app's rules without the feed server: the stream URL chosen from device kind, SDK
 * level and network quality, which networks count as fast, the package read from a store link, and
 * the locale for each edition code. on() installs a fake active network in Robolectric's
 * ConnectivityManager and returns Utils.getConnectivity for it. stream() sets
 * Build.VERSION.SDK_INT for one call, puts it back to 35, and shortens the URL to its device,
 * version and quality parts with primary or secondary replaced by '*'.
 */
package com.quaralia.euronewslive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quaralia.euronewslive.application.Utils;
import com.quaralia.euronewslive.model.App;
import com.quaralia.euronewslive.model.Language;
import com.quaralia.euronewslive.model.LiveStream;

import fr.sedona.lib.application.DeviceData;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static Language.NETWORK_QUALITY on(int type, int subtype, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A type below 0 means no active network at all; otherwise the network is available and
        // either connected or disconnected.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(null, type, subtype, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        return Utils.getConnectivity(RuntimeEnvironment.getApplication());
    }

    private static String stream(Language language, int sdk) {
        // SDK_INT is a static final field, so it is set by reflection and restored in finally even
        // when getStreamUrl throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            return language.getStreamUrl().toString().replaceAll("http://streams.livenews.example/en/|.m3u8", "").replaceAll("primary|secondary", "*");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void streamFollowsDeviceKindSdkLevelAndNetworkQuality() throws Exception {
        String feed = new String(Files.readAllBytes(new File("stubs/site/_partners/livestream/livestream_android.php").toPath()), "UTF-8");
        Language english = ((LiveStream) LiveStream.parser.parse(feed)).language.get(0);

        // On an EDGE mobile network the quality is medium and the version follows the SDK level:
        // 10 gives v2, 11 gives v3 and 14 gives v4.
        on(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true);
        assertEquals("phone/*/v2/medium", stream(english, 10));
        assertEquals("phone/*/v3/medium", stream(english, 11));
        assertEquals("phone/*/v4/medium", stream(english, 14));
        // Wi-Fi raises the quality to high.
        on(ConnectivityManager.TYPE_WIFI, 0, true);
        assertEquals("phone/*/v4/high", stream(english, 35));

        // Device data is set up again after the qualifier change so the tablet path is used.
        RuntimeEnvironment.setQualifiers("sw600dp");
        DeviceData.get().reinit();
        assertEquals("tablet/*/v4/high", stream(english, 35));
    }

    @Test
    public void onlyWifiHspaPlusAndLteCountAsFast() {
        Language.NETWORK_QUALITY fast = Language.NETWORK_QUALITY.WIFI_4G;
        Language.NETWORK_QUALITY other = Language.NETWORK_QUALITY.OTHER;
        assertEquals(fast, on(ConnectivityManager.TYPE_WIFI, 0, true));
        assertEquals(fast, on(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true));
        assertEquals(fast, on(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, true));
        // HSDPA, a disconnected Wi-Fi network and no network at all count as OTHER.
        assertEquals(other, on(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA, true));
        assertEquals(other, on(ConnectivityManager.TYPE_WIFI, 0, false));
        assertEquals(other, on(-1, 0, false));
    }

    @Test
    public void appPackageIsWhatFollowsTheLastId() {
        App app = new App();
        assertNull(app.getPackage());
        app.link = "market://details?id=com.livenews.weather";
        assertEquals("com.livenews.weather", app.getPackage());
        // With two id= parts the text after the last one wins, giving "two".
        app.link = "market://details?ref=id=one&id=two";
        assertEquals("two", app.getPackage());
        // A link with no id= gives null.
        app.link = "market://search?q=news";
        assertNull(app.getPackage());
    }

    @Test
    public void localeOfEnAndFrIsTheirCountryOthersLanguageOnly() {
        Language language = new Language();
        assertNull(language.getLocale());
        // fr maps to France and en to the UK; any other code gives a language-only locale, and a
        // null code gives null.
        language.code = "fr";
        assertEquals(Locale.FRANCE, language.getLocale());
        language.code = "en";
        assertEquals(Locale.UK, language.getLocale());
        language.code = "de";
        assertEquals(new Locale("de"), language.getLocale());
    }
}
