/*
 * Runs the app against a local AppServer on port 18086 that reports version 1.0, and checks the
 * features that talk to it: update checks, pushed messages, feedback, crash reports, ad config and
 * ad counting, and the recommended-apps web page. Each test sets keys on the server before acting,
 * then waits through AppRun.until for the dialog, toast, notification or file it expects. The
 * server stores what it receives in files under a fresh temporary folder, which file reads back,
 * and it is stopped after each test.
 */
package com.evrator.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import appserver.AppServer;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.evrator.android.AppRun;
import com.evrator.android.ExitTrap;
import com.evrator.android.ads.AdEventListener;
import com.evrator.android.ads.AdManager;
import com.evrator.android.ads.StatAdListener;
import com.evrator.android.book.R;
import com.evrator.android.read.Read;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	MainApplication app = MainApplication.getInstance();
	AppServer server;

	@Before
	public void startServer() throws Exception {
		// version stays 1.0 for each test; tests set latest to 1.1 or 1.0 to decide whether an
		// update is offered.
		server = new AppServer(18086, folder.getRoot()).set("version", "1.0").start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Returns a file the server wrote, decoded as UTF-8, or an empty string if the server has not
	 * written it.
	 */
	private String file(String name) throws Exception {
		File file = server.file(name);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void readChecksForUpdatesAndOpensTheAppPage() throws Exception {
		server.set("latest", "1.1").set("notice", "修复了若干问题");
		final Read read = Robolectric.buildActivity(Read.class).setup().get();
		// With latest 1.1 above version 1.0, an update dialog appears with the notice as its
		// message, and the last check time must have been stored within the past minute.
		AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
		assertEquals("修复了若干问题", shadowOf(dialog).getMessage().toString());
		assertTrue(System.currentTimeMillis() - prefsLong("pref_last_check_update") < 60000);
		// The positive button is expected to start a browser intent for this package's app page,
		// and the test waits until it appears.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.until(() -> shadowOf(read).peekNextStartedActivity() != null);
		Intent browser = shadowOf(read).getNextStartedActivity();
		assertTrue(browser.getData().toString().contains("/app!app.action?app=com.evrator.android.book&from=app"));
	}

	private long prefsLong(String key) {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(app).getLong(key, 0);
	}

	@Test
	public void askedCheckSaysLatestVersion() throws Exception {
		// With latest equal to version, a check the user asked for shows a progress dialog first
		// and then a toast saying the app is already up to date.
		server.set("latest", "1.0");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		app.checkUpdate(activity, true);
		assertEquals("正在检查更新，请稍后", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		AppRun.until(() -> "已经是最新版！".equals(toast()));
	}

	@Test
	public void messageIsNotifiedOncePerId() throws Exception {
		// The value holds a title, a text and a link separated by |, and the message id 7 is part
		// of the server key.
		server.set("message.7", "新书上架|卷三已经更新|http://localhost:18086/applist.html");
		app.saveLastCheckTime();
		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Robolectric.buildActivity(Read.class).setup();
		AppRun.until(() -> shadowOf(manager).getAllNotifications().size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("新书上架", shadowOf(notification).getContentTitle().toString());
		assertEquals("卷三已经更新", shadowOf(notification).getContentText().toString());
		// Once shown, message 7 is marked in preference msg_7 with t.
		assertEquals("t", app.getStringPref("msg_7", ""));
		// A fake browser with an http VIEW filter is registered so the notification's saved intent
		// can be resolved; the intent must resolve to that browser, so the link opens as a web
		// page.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
		Intent page = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(browser.getClassName(), app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
		// A further message check must not add a second notification for id 7.
		app.checkMessage(1);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
	}

	/**
	 * Builds the feedback screen, fills in the content and contact, presses send, and returns the
	 * screen for further checks.
	 */
	private Feedback feedback(String content, String contact) {
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		((TextView) feedback.findViewById(R.id.feedback_content)).setText(content);
		((TextView) feedback.findViewById(R.id.feedback_contact)).setText(contact);
		feedback.findViewById(R.id.feedback_send).performClick();
		return feedback;
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		Feedback feedback = feedback("目录翻页很方便", "qq 10000");
		assertEquals("正在提交，请稍后", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		AppRun.until(() -> "提交成功，感谢您的反馈！".equals(toast()));
		String received = file("feedback.txt");
		// The server file holds the content on its first line, and later the build info followed
		// by a space and the contact.
		assertTrue(received.startsWith("目录翻页很方便\n"));
		assertTrue(received.contains(MainApplication.getDeviceBuildInfo() + " qq 10000"));
		MenuBuilder menu = new MenuBuilder(feedback);
		feedback.onCreateOptionsMenu(menu);
		menu.performItemAction(menu.getItem(0), 0);
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void feedbackFailsWithTheServerDownAndRefusesEmptyContent() throws Exception {
		// Empty content is refused at once with a toast. After the server stops, a send with
		// content fails with a toast and nothing is written.
		feedback("", "qq 10000");
		assertEquals("反馈内容不能为空！", toast());
		server.stop();
		feedback("内容", "");
		AppRun.until(() -> "提交失败，请稍后再试！".equals(toast()));
		assertEquals("", file("feedback.txt"));
	}

	@Test
	public void crashIsReportedThenTheProcessEnds() throws Exception {
		final ExitTrap trap = ExitTrap.install();
		try {
			// An uncaught exception on a new thread. The test expects exit status 0 and a report
			// in reports.txt that starts with the build info line and names the exception.
			new Thread(() -> {
				throw new IllegalStateException("书页丢失");
			}).start();
			AppRun.until(() -> trap.status != null);
		} finally {
			trap.uninstall();
		}
		assertEquals(Integer.valueOf(0), trap.status);
		String report = file("reports.txt");
		assertTrue(report.startsWith(MainApplication.getDeviceBuildInfo() + "\n"));
		assertTrue(report.contains("java.lang.IllegalStateException: 书页丢失"));
	}

	@Test
	public void adConfigIsFetchedKeptAndUsedAndAdsAreCounted() throws Exception {
		// The server holds ad ids for this package. The first loadAd only fetches and stores them,
		// leaving the container empty; the second loadAd places one ad view and is counted as
		// request admob 1.
		server.set("ads.com.evrator.android.book", "{\"bannerId\":\"b1\",\"splashId\":\"s1\"}");
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final android.widget.RelativeLayout container = new android.widget.RelativeLayout(activity);
		AdEventListener listener = new StatAdListener() {
			@Override
			public android.view.ViewGroup getAdContainer() {
				return container;
			}
		};
		AdManager.getInstance().loadAd("banner", activity, listener);
		AppRun.until(() -> app.getAdConfig("com.evrator.android.book").contains("b1"));
		assertEquals(0, container.getChildCount());
		AdManager.getInstance().loadAd("banner", activity, listener);
		AppRun.until(() -> file0("ads.txt").contains("request admob 1"));
		assertEquals(1, container.getChildCount());
		// A click on the admob ad is expected to reach the server as click admob 1.
		listener.onClickAd("admob");
		AppRun.until(() -> file0("ads.txt").contains("click admob 1"));
	}

	/**
	 * Wraps file without checked exceptions so it can be called inside AppRun.until lambdas.
	 */
	private String file0(String name) {
		try {
			return file(name);
		} catch (Exception e) {
			return "";
		}
	}

	@Test
	public void appListOpensTheServersPage() throws Exception {
		server.set("app.42", "读书");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// showAppList starts the web page screen, which loads the server's applist.html; that page
		// must list app 42 as a link with the app: scheme.
		app.showAppList(from);
		Intent intent = shadowOf(from).getNextStartedActivity();
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("应用推荐", page.getSupportActionBar().getTitle().toString());
		WebView web = (WebView) page.findViewById(R.id.web_view);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(System.getProperty("evrator.server") + "/applist.html", url);
		assertTrue(new String(HttpUtil.fetchBytes(url), StandardCharsets.UTF_8).contains("<a href=\"app:42\">读书</a>"));

		WebViewClient client = shadowOf(web).getWebViewClient();
		// onPageStarted shows a loading dialog; an SSL error cancels the load and dismisses the
		// dialog.
		client.onPageStarted(web, url, null);
		assertEquals("正在载入，请稍后", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		final boolean[] cancelled = { false };
		client.onReceivedSslError(web, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		client.onPageStarted(web, url, null);
		// A load error followed by onPageFinished swaps the web view for the failure view.
		client.onReceivedError(web, -2, "offline", url);
		client.onPageFinished(web, url);
		View fail = page.findViewById(R.id.fail_loading_view);
		assertEquals(View.VISIBLE, fail.getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		// The retry button opens wireless settings, while a tap on the failure view itself reloads
		// the failed URL.
		fail.findViewById(R.id.fail_retry).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
		web.loadUrl("about:blank");
		fail.performClick();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		assertTrue(client.shouldOverrideUrlLoading(web, "app:42"));
		assertTrue(shadowOf(page).getNextStartedActivity().getData().toString().contains("/app!app.action?app=42&"));
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getData().toString());
		assertTrue(client.shouldOverrideUrlLoading(web, "wtai://wp/mc;02712345678"));
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:02712345678", call.getData().toString());
		shadowOf(web).getDownloadListener().onDownloadStart("http://localhost:18086/book.apk", "", "", "application/octet-stream", 1);
		assertEquals("http://localhost:18086/book.apk", shadowOf(page).getNextStartedActivity().getData().toString());

		MenuBuilder menu = new MenuBuilder(page);
		page.onCreateOptionsMenu(menu);
		// Refresh reloads the page's own URL, not the about:blank just loaded, and back finishes
		// the screen.
		web.loadUrl("about:blank");
		menu.performItemAction(ScreensTest.item(menu, "刷新"), 0);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		menu.performItemAction(ScreensTest.item(menu, "返回"), 0);
		assertTrue(page.isFinishing());
	}
}
