/*
 * Fills the samuth layout's three text views from the starting intent's string extras.
 */
package com.solvivio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

// A song's page: the title, description and date that crfi puts in the intent.
public class vsamuth extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samuth);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.samuthtitle)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.container)).setText(intent.getStringExtra("desc"));
		((TextView) findViewById(R.id.tvdate)).setText(intent.getStringExtra("textid"));
	}
}
