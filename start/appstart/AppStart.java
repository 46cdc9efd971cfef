/*
 * Starts a loopback server on port 18086 that reports version 1.0, launches the splash screen in
 * Robolectric, and then opens the screen the splash starts. It prints the app name, that screen's
 * title and the name in each chapter list row. The server is stopped in the finally block.
 */
package appstart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.evrator.android.ads.SplashActivity;
import com.evrator.android.book.R;
import com.evrator.android.read.Read;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app server stand-in and the app's launcher in Robolectric, lets the app go on by
 * itself, and prints what each screen shows. Run with: mvn -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppServer server = new AppServer(18086, new File("target/appserver")).set("version", "1.0").start();
		try {
			Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			System.out.println("== SplashActivity: " + splash.getString(R.string.app_name));
			Intent next = null;
			// Each of up to 100 rounds sleeps 20 ms of real time and advances the paused main
			// looper by 100 ms, so the splash's delayed work can run and start the next screen.
			for (int i = 0; i < 100 && next == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(splash).getNextStartedActivity();
			}
			Read read = Robolectric.buildActivity(Read.class, next).setup().get();
			// Runs the tasks that setup posted before the title and list are read.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== Read: " + read.getTitle());
			ListView list = (ListView) read.findViewById(R.id.chapter_list);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// A null convertView makes the adapter build a new row for each index.
				TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.favorite_name);
				System.out.println("   " + name.getText());
			}
		} finally {
			server.stop();
		}
	}
}
