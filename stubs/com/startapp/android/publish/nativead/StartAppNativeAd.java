// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

	public StartAppNativeAd(Context context) {
	}

	// No ad comes: the listener is told so at once.
	public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
		listener.onFailedToReceiveAd(this);
	}

	/**
	 * Always empty here; the real SDK returns loaded ads.
	 */
	public ArrayList<NativeAdDetails> getNativeAds() {
		return new ArrayList<NativeAdDetails>();
	}
}
