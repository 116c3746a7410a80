package com.seltefen.poem.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Shared Preference Mehtod Class
 * 
 */
public class SharedPre {
	
	/**
	 * Set Data Version
	 * @param context
	 * @param version
	 */
	public static void setVersion(Context context, int version){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("version", version).commit();
	}
	
	/**
	 * Get Data Version
	 * @param context
	 * @return
	 */
	public static int getVersion(Context context) {
		// Returns 0 when no version has ever been stored.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("version", 0);
	}
}
