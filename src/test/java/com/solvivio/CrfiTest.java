/*
 * Robolectric tests drive crfi end to end against a song feed that FeedServer serves from
 * target/feeds. setUp gives every test a fresh copy of the bundled songs.xml, so a test that
 * overwrites FEED affects no other. AsyncTask work waits in a paused executor until finishLoading
 * runs it and then the main-looper messages it posts.
 */
package com.solvivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import example.feeds.FeedServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrfiTest {

	/**
	 * Its parent folder goes to FeedServer, so the feeds.example path /songs.xml maps to this
	 * file.
	 */
	private static final File FEED = new File("target/feeds/songs.xml");

	static {
		try {
			// The JVM accepts a stream handler factory only once and throws an Error on a second
			// call. This is why it is set in a static initializer.
			URL.setURLStreamHandlerFactory(new FeedServer(FEED.getParentFile()));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Holds every submitted task until runAll, so a test can inspect the activity before any
	 * loading has run.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void setUp() throws IOException {
		// Done before any activity is built, so that tasks started during onCreate are queued here
		// too.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		FEED.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/songs.xml")) {
			// REPLACE_EXISTING is needed because the file stays on disk between tests, and some
			// tests overwrite it.
			Files.copy(in, FEED.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private void finishLoading() {
		// Background work runs first, so that idling the main looper afterwards delivers the
		// results it posted. In the other order, nothing would be queued yet.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private crfi startLoaded() {
		crfi activity = Robolectric.buildActivity(crfi.class).setup().get();
		finishLoading();
		return activity;
	}

	private static String rows(crfi activity) {
		ListView list = activity.findViewById(R.id.listview);
		ListAdapter adapter = list.getAdapter();
		StringBuilder rows = new StringBuilder();
		// The adapter null check makes an activity that never set an adapter, as when offline,
		// give an empty string.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.append(((TextView) row.findViewById(R.id.tvtitle)).getText()).append(" | ")
					.append(((TextView) row.findViewById(R.id.tvdate)).getText()).append('\n');
		}
		return rows.toString();
	}

	@Test
	public void starts() {
		crfi activity = Robolectric.buildActivity(crfi.class).setup().get();
		assertTrue(activity.isResumed());
		TextView txts = activity.findViewById(R.id.txts);
		assertEquals("Khmer Songs", txts.getText().toString());
		assertTrue(txts.isShown());
		assertEquals("fonts/vv.ttf",
				shadowOf(txts.getTypeface()).getFontDescription().getFamilyName());
		assertTrue(activity.findViewById(R.id.listview) instanceof ListView);
	}

	@Test
	public void startSetsTheAlarmToOpenTheAppAtTheNextSixAm() {
		long before = System.currentTimeMillis();
		crfi activity = Robolectric.buildActivity(crfi.class).setup().get();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(crfi.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// The alarm must fall after the start and within a day. Started at 07:00, the next 06:00
		// is 23 hours on; started at 05:00, it is one hour on.
		assertTrue(alarm.triggerAtTime > before);
		assertTrue(alarm.triggerAtTime <= before + AlarmManager.INTERVAL_DAY);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void listsTheFeedsSongsInOrder() {
		crfi activity = startLoaded();
		assertEquals("First Song | Mon, 01 Jun 2015 06:00:00 GMT\n"
				+ "Second Song | Tue, 02 Jun 2015 06:00:00 GMT\n"
				+ "Third Song | Wed, 03 Jun 2015 06:00:00 GMT\n", rows(activity));
		// getLatestDialog would be null if no dialog had been shown during start; loading must
		// have closed it.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void refreshShowsTheNewSongs() throws IOException {
		crfi activity = startLoaded();
		// This feed has one item with no description, so its Item's desc is null, and its date
		// shows exactly as written.
		Files.write(FEED.toPath(), ("<rss version=\"2.0\"><channel><item><title>New Song</title>"
				+ "<pubDate>Thu, 04 Jun 2015</pubDate></item></channel></rss>")
				.getBytes(StandardCharsets.UTF_8));
		activity.findViewById(R.id.ref).performClick();
		finishLoading();
		assertEquals("New Song | Thu, 04 Jun 2015\n", rows(activity));
	}

	@Test
	public void offlineShowsTheNoConnectionDialogAndNoList() {
		// With no active network info, Utils.isNetworkAvailable returns false at its null check.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		crfi activity = startLoaded();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("You have not Internet Connection !", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertNull(((ListView) activity.findViewById(R.id.listview)).getAdapter());
	}

	@Test
	public void aFeedThatIsNotRssGivesNullAndNoRows() throws IOException {
		// Text that is not XML makes the DOM parse throw, which getData turns into null.
		// FeedServer ignores the ?dl=1 query and still serves songs.xml.
		Files.write(FEED.toPath(), "not a feed".getBytes(StandardCharsets.UTF_8));
		assertNull(new NamesParser().getData("https://feeds.example/songs.xml?dl=1"));
		crfi activity = startLoaded();
		assertFalse(activity.isFinishing());
		assertEquals("", rows(activity));
		assertEquals("No data found from web!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSongOpensItsPage() {
		crfi activity = startLoaded();
		// Positions are zero-based, so this clicks the second song.
		shadowOf((ListView) activity.findViewById(R.id.listview)).performItemClick(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(vsamuth.class.getName(), intent.getComponent().getClassName());
		vsamuth page = Robolectric.buildActivity(vsamuth.class, intent).setup().get();
		assertEquals("Second Song", ((TextView) page.findViewById(R.id.samuthtitle)).getText());
		assertEquals("The second song's words",
				((TextView) page.findViewById(R.id.container)).getText());
		assertEquals("Tue, 02 Jun 2015 06:00:00 GMT",
				((TextView) page.findViewById(R.id.tvdate)).getText());
	}

	@Test
	public void aSongStillOpensAfterAFailedRefresh() throws IOException {
		crfi activity = startLoaded();
		Files.write(FEED.toPath(), "not a feed".getBytes(StandardCharsets.UTF_8));
		activity.findViewById(R.id.ref).performClick();
		finishLoading();
		// Position 1 still holds Second Song, so the failed refresh left the earlier list in
		// place.
		shadowOf((ListView) activity.findViewById(R.id.listview)).performItemClick(1);
		assertEquals("Second Song", shadowOf(activity).getNextStartedActivity()
				.getStringExtra("title"));
	}

	@Test
	public void rateOpensTheMarketPage() {
		crfi activity = startLoaded();
		activity.findViewById(R.id.rating).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.radioapp", intent.getDataString());
	}

	@Test
	public void shareOpensTheSmsScreenAndFinishes() {
		crfi activity = startLoaded();
		activity.findViewById(R.id.sha).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("vnd.android-dir/mms-sms", intent.getType());
		assertEquals("Please Download Khmer Radio Appliccation to use",
				intent.getStringExtra("sms_body"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutContinueDismissesAndCloseFinishes() {
		crfi activity = startLoaded();
		ArrayList<View> about = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains "About", ignoring case; the first
		// match is clicked.
		activity.getWindow().getDecorView().findViewsWithText(about, "About",
				View.FIND_VIEWS_WITH_TEXT);
		about.get(0).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(R.drawable.bb, shadowOf(dialog).getIconId());
		// Idling the main looper lets the dismissal take effect before isShowing is checked.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		about.get(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFinishesOnceTheInterstitialConfirms() {
		crfi activity = startLoaded();
		// Checked with no executor or looper run, so finishing must happen inside onBackPressed;
		// the MobileCore stub confirms synchronously.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
