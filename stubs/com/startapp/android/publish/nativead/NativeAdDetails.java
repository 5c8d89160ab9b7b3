// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {

	void sendImpression(Context context);

	Bitmap getImageBitmap();

	String getTitle();
}
