/*
 * Starts the app through its splash screen under Robolectric and checks what follows it: the
 * splash finishing and handing over to the Read screen's chapter catalogue, and, with a local
 * AppServer running, the splash ad being reported to that server. The server writes what it
 * receives into files under a temporary folder, which ads reads back.
 */
package com.evrator.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.evrator.android.ads.SplashActivity;
import com.evrator.android.book.R;
import com.evrator.android.read.Read;
import com.evrator.android.util.MainApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void splashOpensTheCatalogueOfTheBook() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppRun.until(() -> splash.isFinishing());
		Read read = AppRun.next(splash, Read.class);
		ListView list = (ListView) read.findViewById(R.id.chapter_list);
		// The catalogue is expected to hold three rows; row 2, the last, must be named 后记.
		assertEquals(3, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.favorite_name);
		assertEquals("后记", name.getText().toString());
		assertEquals("江边小记·目录", read.getTitle().toString());
	}

	@Test
	public void splashAdIsCountedByTheServer() throws Exception {
		AppServer server = new AppServer(18086, folder.getRoot()).start();
		try {
			MainApplication app = MainApplication.getInstance();
			// Seeds the ad config preference, keyed by package name, with banner and splash ids
			// before the splash is built.
			app.putStringPref("ads_config_" + app.getPackageName(), "{\"bannerId\":\"b1\",\"splashId\":\"s1\"}");
			final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			AppRun.until(() -> splash.isFinishing() && ads(server).contains("request admob 1"));
		} finally {
			server.stop();
		}
	}

	/**
	 * Returns the server's ads.txt as UTF-8, or an empty string while the file is missing or
	 * unreadable, so the polled condition stays false instead of throwing.
	 */
	private static String ads(AppServer server) {
		try {
			return new String(Files.readAllBytes(server.file("ads.txt").toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}
}
