package com.solvivio;

import android.app.AlarmManager;
import android.app.PendingIntent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;

// Test shadow, registered in robolectric.properties for every run under Robolectric: like
// Android's alarm service, it drops an alarm whose PendingIntent is null (crfi.onCreate sets one),
// where Robolectric's own ShadowAlarmManager throws a NullPointerException.
@Implements(AlarmManager.class)
public class ShadowNullAlarmManager extends ShadowAlarmManager {

	@Implementation
	@Override
	protected void set(int type, long triggerAtTime, PendingIntent operation) {
		if (operation != null) {
			super.set(type, triggerAtTime, operation);
		}
	}
}
