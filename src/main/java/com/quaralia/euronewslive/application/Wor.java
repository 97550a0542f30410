/*
 * Holds the app's wordings as one shared instance: ding() lazily creates an empty, unloaded Wor
 * until setData installs one and marks it loaded.
 */
package com.quaralia.euronewslive.application;

import com.quaralia.android.sdk.app.WorBase;
import com.google.gson.annotations.SerializedName;

public class Wor extends WorBase {

	private static Wor instance = null;
	
	public class GEOBLOC {
		
		public String title;
		
		/**
		 * The JSON key contains a hyphen, which a Java field name cannot, so Gson maps it onto
		 * this field.
		 */
		@SerializedName("description-android")
		public String description_android;
	}
	
	public Wor.GEOBLOC geobloc;
	
	public Wor() {
		super();
		geobloc = new GEOBLOC();
	}

	public static Wor ding() {
		if (instance == null) {
			instance = new Wor();
		}
		return instance;
	}
	
	/**
	 * Passing null clears the instance, and the next ding() then creates a fresh, unloaded Wor.
	 */
	public static void setData(Wor wor) {
		instance = wor;
		if (instance != null) {
			instance.isLoaded = true;
		}
	}

}
