/*
 * Builds and starts two GET requests through RequestBuilder. One fetches the live stream list and
 * parses it with LiveStream.parser; the other fetches a per-language wording JSON file and maps it
 * onto Wor through Gson. Results reach the caller only through the given callback, tagged with the
 * given id.
 */
package com.quaralia.euronewslive.query;

import com.quaralia.android.sdk.utils.LanguageModel;
import com.quaralia.euronewslive.application.Wor;
import com.quaralia.euronewslive.model.LiveStream;
import com.google.gson.reflect.TypeToken;

import fr.sedona.volley.manager.QueryCallback;
import fr.sedona.volley.manager.RequestBuilder;

import java.lang.reflect.Type;

public class RadioQueries {

	private static final String QUARALIA_RADIOS_FILE = "http://www.livenews.example/_partners/livestream/livestream_android.php";

	private static final String QUARALIA_WOR_FILE_BASE = "http://www.livenews.example/_partners/livestream/trads/live_";
	private static final String QUARALIA_WOR_FILE_END = ".json";

	/**
	 * Both are millisecond durations computed in long arithmetic; this one is 172,800,000 ms.
	 */
	private static final long CACHE_LONG = 1000l * 60l * 60l * 24l * 2l; // 2 days
	private static final long CACHE_VERY_LONG = 1000l * 60l * 60l * 24l * 10l; // 10 days

	/**
	 * The anonymous TypeToken subclass captures Wor as a reflective Type that parserJson uses as
	 * the JSON target.
	 */
	public static Type typeWor = new TypeToken<Wor>() {}.getType();

	public static void loadQuaraliaRadios(int id, QueryCallback<LiveStream, Void> callback) {
		// method 0: GET
		RequestBuilder rb = new RequestBuilder(0, QUARALIA_RADIOS_FILE, null);
		rb.parser(LiveStream.parser);

		rb.allowBeanCache(false);
		rb.cacheTimeToLive(CACHE_VERY_LONG);
		rb.cacheTimeToRefresh(CACHE_LONG);

		rb.callback(callback);
		rb.id(id);

		rb.start();
	}

	public static void loadWordings(int id, LanguageModel language, QueryCallback<Wor, Void> callback) {
		// method 0: GET
		RequestBuilder rb = new RequestBuilder(0, QUARALIA_WOR_FILE_BASE+language.getCode()+QUARALIA_WOR_FILE_END, null);
		rb.parserJson(typeWor);

		rb.allowBeanCache(false);
		rb.cacheTimeToLive(CACHE_VERY_LONG);
		// The refresh time is zero here, unlike the two-day value used for the stream list, while
		// the time to live stays ten days.
		rb.cacheTimeToRefresh(0L);

		rb.callback(callback);
		rb.id(id);

		rb.start();
	}

}
