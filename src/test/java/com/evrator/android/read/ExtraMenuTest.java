/*
 * Opens the book reader and walks its extra menu, checking where each of the six items leads:
 * help, feedback, a share chooser, a web page, an update check and exit.
 */
package com.evrator.android.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.evrator.android.ExitTrap;
import com.evrator.android.util.Feedback;
import com.evrator.android.util.HelpActivity;
import com.evrator.android.util.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExtraMenuTest {

	BookReadActivity reader;

	@Before
	public void openReader() {
		// run is called directly, so CatalogWork finishes on the test thread before the reader is
		// created.
		new CatalogWork().run();
		reader = Robolectric.buildActivity(BookReadActivity.class).setup().get();
	}

	/**
	 * Opens the menu with the menu key, taps the more button and picks the item at this index from
	 * the dialog that appears. Returns the next activity intent the reader started, which may be
	 * null.
	 */
	private Intent choose(int item) {
		reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		reader.findViewById(R.id.action_bar_more_layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return shadowOf(reader).getNextStartedActivity();
	}

	@Test
	public void extraMenuGoesToEachCall() {
		assertEquals(HelpActivity.class.getName(), choose(0).getComponent().getClassName());
		assertEquals(Feedback.class.getName(), choose(1).getComponent().getClassName());
		assertEquals(Intent.ACTION_CHOOSER, choose(2).getAction());
		assertEquals(WebViewActivity.class.getName(), choose(3).getComponent().getClassName());
		choose(4);
		assertEquals("正在检查更新，请稍后", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Any SecurityException thrown by choose(5) is swallowed; the trap must still have
		// recorded exit status 0, and the reader must be finishing.
		ExitTrap trap = ExitTrap.install();
		try {
			choose(5);
		} catch (SecurityException exited) {
		} finally {
			trap.uninstall();
		}
		assertEquals(Integer.valueOf(0), trap.status);
		assertTrue(reader.isFinishing());
	}
}
