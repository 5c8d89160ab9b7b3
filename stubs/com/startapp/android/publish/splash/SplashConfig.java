// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme {
		BLAZE
	}

	/**
	 * Ignored here, unlike the real config.
	 */
	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int resource) {
		return this;
	}

	public SplashConfig setAppName(String name) {
		return this;
	}
}
