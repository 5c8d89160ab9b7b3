// Stand-in for the ironSource mobileCore ad SDK, which no registry here serves: it shows no ads.
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		NO_AD
	}

	void onConfirmation(TYPE type);
}
