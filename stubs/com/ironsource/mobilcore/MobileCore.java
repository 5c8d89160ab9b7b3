// Stand-in for the ironSource mobileCore ad SDK, which no registry here serves: it shows no ads.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		INTERSTITIAL
	}

	/**
	 * Empty here; the real init starts the ad SDK.
	 */
	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
	}

	// With no ad to show, the interstitial confirms at once.
	public static void showInterstitial(Activity activity, CallbackResponse callback) {
		if (callback != null) {
			callback.onConfirmation(CallbackResponse.TYPE.NO_AD);
		}
	}
}
