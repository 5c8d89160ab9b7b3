/*
 * Shows a scrolling list of items parsed from a fixed feed URL and opens vsamuth with the tapped
 * item's title, description and publish date. onCreate starts the ad SDKs, schedules a one-shot
 * alarm that reopens this activity at the next 06:00, binds the views and then either runs MyTask
 * or calls offline(). MyTask fills the shared arrayOfList on a background thread, and
 * onPostExecute hands it to setAdapterToListview on the UI thread. Rating, share, about and
 * refresh actions, plus an interstitial shown on Back, complete the screen.
 */
package com.solvivio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class crfi extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Feed URL, passed to MyTask from both onCreate and refresh().
	 */
	private static final String rssFeed = "https://feeds.example/songs.xml?dl=1";
	ListView listView;
	TextView tvtitle, txts, txtnb;
	ImageView about;
	/**
	 * Written by MyTask.doInBackground on a worker thread and read on the UI thread in
	 * onPostExecute; a refresh replaces the whole list, or nulls it when parsing yields nothing.
	 */
	List<Item> arrayOfList;
	private PendingIntent alarmIntent;
	private StartAppAd startAppAd = new StartAppAd(this);
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	private NativeAdDetails nativeAd = null;
	private ImageView imgFreeApp = null;
	private TextView txtFreeApp = null;
	/**
	 * Keeps the first ad of the batch; an empty batch leaves any earlier nativeAd in place. The
	 * views are filled only when both imgFreeApp and txtFreeApp are non-null.
	 */
	private AdEventListener nativeAdListener = new AdEventListener() {

		@Override
		public void onReceiveAd(Ad ad) {

			ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd
					.getNativeAds();
			if (nativeAdsList.size() > 0) {
				nativeAd = nativeAdsList.get(0);
			}

			if (nativeAd != null) {
				nativeAd.sendImpression(crfi.this);

				if (imgFreeApp != null && txtFreeApp != null) {
					imgFreeApp.setEnabled(true);
					txtFreeApp.setEnabled(true);
					imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
					txtFreeApp.setText(nativeAd.getTitle());
				}
			}

		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {

			if (txtFreeApp != null) {
				txtFreeApp.setText("Error while loading Native Ad");
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Initialises the StartApp SDK before the splash, slider and native ad calls below use it.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig().setTheme(
						SplashConfig.Theme.BLAZE)
						.setLogo(R.drawable.icon)
						.setAppName(
								"\u179f\u17bc\u1798\u179a\u1784\u17cb\u1785\u17b6\u17c6\u1780\u17c6\u17cb\u1796\u1784\u17cb\u178a\u17c6\u178e\u17be\u1780\u17b6\u179a..")
								);
				
		// Must precede the findViewById calls further down, which return null until the layout is
		// inflated.
		setContentView(R.layout.main);

		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL,
				MobileCore.AD_UNITS.INTERSTITIAL);
		MobileCore.showInterstitial(this, null);
		StartAppAd.showSlider(this);
		// Requests one native ad whose 150x150 bitmap is downloaded automatically, so onReceiveAd
		// can read getImageBitmap() directly.
		startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1)
				.setAutoBitmapDownload(true)
				.setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), nativeAdListener);

		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		long currentTimeMillis = System.currentTimeMillis();
		// The next 06:00:00 local time: a start after 6 am takes tomorrow's, as a time already past
		// would fire at once and reopen this activity, which would set it again.
		Calendar timeOff = Calendar.getInstance();

		// Set the alarm to start at 6:00 am
		timeOff.set(Calendar.HOUR_OF_DAY, 6);
		// Milliseconds are not cleared, so the target keeps the current millisecond-of-second.
		timeOff.set(Calendar.MINUTE, 0);
		timeOff.set(Calendar.SECOND, 0);

		long timeInMillis = timeOff.getTimeInMillis();
		// Example: started at 08:30, today's 06:00 is earlier, so one day is added and the alarm
		// is set for 06:00 tomorrow. Started at 05:15, it stays at 06:00 today.
		if (timeInMillis <= currentTimeMillis) {
			timeOff.add(Calendar.DATE, 1);
		}

		// Same request code and Intent on every launch give a matching PendingIntent, and
		// AlarmManager.set with a matching PendingIntent replaces the earlier alarm, so at most
		// one is pending. RTC_WAKEUP wakes the device at that wall-clock time.
		alarmIntent = PendingIntent.getActivity(this, 0, new Intent(this, crfi.class),
				PendingIntent.FLAG_IMMUTABLE);
		alarmMgr.set(AlarmManager.RTC_WAKEUP, timeOff.getTimeInMillis(),
				alarmIntent);

		txts = (TextView) findViewById(R.id.txts);

		Typeface tf = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/vv.ttf");
		txts.setTypeface(tf);
		txts.setSelected(true);// to run Text
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		if (Utils.isNetworkAvailable(crfi.this)) {

			new MyTask().execute(rssFeed);

		} else {

			offline();
		}

	}

	// ///Rating Button
	public void rating(View view) {

		Intent intent = new Intent(

		Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.radioapp"));
		

		crfi.this.startActivity(intent);

	}

	// ///Share button
	public void sha(View view) {

		Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
		smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
		smsIntent.setType("vnd.android-dir/mms-sms");

		smsIntent.putExtra("sms_body",
				"Please Download Khmer Radio Appliccation to use");
		// finish() only schedules this activity to close, so the SMS composer below is still
		// started.
		finish();
		startActivity(smsIntent);

	}

	public void abut(View view) {
		aboutmethod();
	}

	public void ref(View view) {
		refresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Read from the adapter's own list: a failed refresh clears arrayOfList but keeps the adapter.
		Item item = (Item) parent.getItemAtPosition(position);

		Intent myintent = new Intent(crfi.this, vsamuth.class);
		myintent.putExtra("title", item.getTitle());
		myintent.putExtra("desc", item.getDesc());
		myintent.putExtra("textid", item.getPubdate());
		startActivity(myintent);

		((ListView) parent).setItemChecked(position, true);

	}

	/**
	 * Builds a new adapter over the current arrayOfList each time, replacing any adapter already
	 * on the ListView.
	 */
	public void setAdapterToListview() {

		NewsRowAdapter objAdapter = new NewsRowAdapter(crfi.this,
				R.layout.row, arrayOfList);

		listView.setAdapter(objAdapter);
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void offline() {
		// Re-checks connectivity with isOnline, so the dialog appears only when there is no active
		// connected or connecting network.
		if (!isOnline()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so only the OK button closes it; an empty listener still dismisses,
			// as dialog buttons do by default.
			builder.setMessage("You have not Internet Connection !")

			.setCancelable(false).setNegativeButton("OK",

			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

				}
			});

			AlertDialog alert = builder.create();
			alert.show();
		}

	}

	public boolean isOnline() {
		ConnectivityManager connnectivitymanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Returns null when there is no default network, which is reported as offline.
		NetworkInfo netinfo = connnectivitymanager.getActiveNetworkInfo();

		if (netinfo != null && netinfo.isConnectedOrConnecting()) {

			return true;
		} else
			return false;
	}

	public void aboutmethod() {

		// Not cancelable: the positive button closes the whole activity and the negative one only
		// dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u17a2\u17c6\u1796\u17b8\u1799\u17be\u1784  About Me");
		builder.setIcon(R.drawable.bb);
		builder.setMessage(
				"\u179f\u17bc\u1798\u1787\u17bd\u1799\u1782\u17b6\u17c6\u1791\u17d2\u179a\u179f\u17d2\u1793\u17b6\u178a\u17c3\u1780\u17bc\u1793\ufffd?\u17d2\u1798\u17c2\u179a\u1799\u17be\u1784 "
						+ "\u179f\u17bc\u1798\u1791\u17b6\u1789\u1799\u1780\u1780\u1798\u17d2\u1798\u179c\u17b8\u1792\u17b8 Khmer Radio\u1793\ufffd?\u17c7\u178a\u17c4\u1799\u179f\ufffd?\u179a\u17b8\u200b "
						+ "\u179f\u17bc\u1798\u17a2\u1782\u17bb\u178e\u1785\u17c6\u1796\u17c4\u17c7\u1780\u17b6\u179a\u1782\u17b6\u17c6\u1791\u17d2\u179a\u17d4")

				.setCancelable(false)

				.setPositiveButton(
						"\u00e1\u017e\ufffd?\u00e1\u017e\u00b7\u00e1\u017e\u2018\u00c2\u00b8(Close)",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								crfi.this.finish();
								
							}
						});
		builder.setNegativeButton(
				"\u00e1\u017e\ufffd?\u00e1\u017e\u201c\u00e1\u0178\u2019\u00e1\u017e\ufffd(continue)",

				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

					}
				});

		AlertDialog alert = builder.create();

		alert.show();

	}

	/**
	 * Each call starts a new MyTask with its own progress dialog and does not cancel one already
	 * running.
	 */
	public void refresh() {
		if (Utils.isNetworkAvailable(crfi.this)) {

			new MyTask().execute(rssFeed);

		} else {

			offline();

		}
	}

	class MyTask extends AsyncTask<String, Void, Void> {

		/**
		 * Created in onPreExecute on the UI thread and dismissed in onPostExecute once the list is
		 * ready.
		 */
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			pDialog = new ProgressDialog(crfi.this);

			pDialog.setMessage("Loading....");
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {

			NamesParser objRss = new NamesParser();

			// params[0] is the feed URL; parsing runs here, off the UI thread.
			arrayOfList = objRss.getData(params[0]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			if (pDialog != null && pDialog.isShowing()) {

				pDialog.dismiss();
			}

			// A null or empty result keeps any adapter already set and says so in a toast.
			if (arrayOfList != null && arrayOfList.size() != 0) {

				setAdapterToListview();

			} else {

				showToast("No data found from web!!!");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Forwards the lifecycle to the StartApp ad object, as onPause does below.
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so Back closes the activity only when the interstitial's
		// onConfirmation callback calls finish().
		MobileCore.showInterstitial(this, new CallbackResponse() {

			@Override
			public void onConfirmation(CallbackResponse.TYPE type) {
				crfi.this.finish();
			}
		});

	}

}
