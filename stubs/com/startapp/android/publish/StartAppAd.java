// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Shows nothing, unlike the real SDK's splash ad.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	public static void showSlider(Activity activity) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
