/*
 * A stand-in for LitePal's org.litepal.LitePalApplication (the library is served by no reachable
 * registry). It only keeps the application Context that the DataSupport stand-in opens its
 * database with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context sContext;

	@Override
	public void onCreate() {
		super.onCreate();
		sContext = this;
	}

	/** The running application, or null before it was created. */
	public static Context getContext() {
		return sContext;
	}
}
