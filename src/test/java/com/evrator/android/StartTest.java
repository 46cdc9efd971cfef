package com.evrator.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.evrator.android.ads.SplashActivity;
import com.evrator.android.book.R;
import com.evrator.android.read.Read;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheCatalogueOfTheBook() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppRun.until(() -> splash.isFinishing());
		Read read = AppRun.next(splash, Read.class);
		ListView list = (ListView) read.findViewById(R.id.chapter_list);
		assertEquals(3, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.favorite_name);
		assertEquals("后记", name.getText().toString());
		assertEquals("江边小记·目录", read.getTitle().toString());
	}
}
