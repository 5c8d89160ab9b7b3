// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

	public enum NativeAdBitmapSize {
		SIZE150X150
	}

	/**
	 * Dropped here; the real class keeps settings.
	 */
	public NativeAdPreferences setAdsNumber(int number) {
		return this;
	}

	public NativeAdPreferences setAutoBitmapDownload(boolean download) {
		return this;
	}

	public NativeAdPreferences setImageSize(NativeAdBitmapSize size) {
		return this;
	}
}
