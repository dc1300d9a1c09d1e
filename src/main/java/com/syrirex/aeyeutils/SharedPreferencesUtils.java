package com.syrirex.aeyeutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One string value per key, kept in the private preferences file named by the caller.
 */
public class SharedPreferencesUtils {

	public static void saveConfg(Context context, String file, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		sp.edit().putString(key, value).commit();
	}

	// 未保存过时返回 ""
	public static String getConfig(Context context, String file, String key) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
}
