/*
 * Drives the about screen once, end to end. It checks the version label, the toggle that expands
 * and collapses the usage letter, and the intents started by the business and website buttons. It
 * also checks the toast shown by the version button when there is no network.
 */
package com.xw.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.calteza.util.AppConstants2;
import com.xw.dataorid.AppSettings;
import com.xw.calteza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void aboutShowsVersionFoldsTheUsageTextAndLinksOut() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("当前版本：" + AppSettings.getVersionName(about), text(about, R.id.versionname));
		TextView letter = (TextView) about.findViewById(R.id.user_letter);
		// The first click expands the letter to unlimited lines and relabels the toggle; the
		// second click restores the six-line limit and the show_more label.
		about.findViewById(R.id.contorl).performClick();
		assertEquals(about.getString(R.string.dismiss_more), text(about, R.id.contorl));
		assertEquals(Integer.MAX_VALUE, letter.getMaxLines());
		about.findViewById(R.id.contorl).performClick();
		assertEquals(about.getString(R.string.show_more), text(about, R.id.contorl));
		assertEquals(6, letter.getMaxLines());

		about.findViewById(R.id.business).performClick();
		// getNextStartedActivity removes each recorded intent as it is read, so the mail intent
		// and then the website intent are checked in click order.
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + AppConstants2.BUSINESS_EMAIL, mail.getDataString());
		about.findViewById(R.id.website).performClick();
		assertEquals("http://www.store-two.example", shadowOf(about).getNextStartedActivity().getDataString());

		// Clearing the active network makes the version check see no connection, so it ends in the
		// network toast.
		shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		about.findViewById(R.id.version).performClick();
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Reads the text of the TextView with the given id.
	 */
	private static String text(AboutActivity about, int id) {
		return ((TextView) about.findViewById(id)).getText().toString();
	}
}
