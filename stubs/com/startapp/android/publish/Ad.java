// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.android.publish;

public class Ad {
}
