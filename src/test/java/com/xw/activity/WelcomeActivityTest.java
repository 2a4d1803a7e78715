/*
 * Starts the welcome screen the way the launcher does, then checks its two buttons and the
 * share-page link. launch and choose are package-level helpers, so other tests, such as the
 * history test, can reach a screen with the intent the app really sends. choose always starts from
 * a fresh launch, so each call builds a new welcome activity.
 */
package com.xw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.xw.bean.UploadInfo;
import com.xw.calteza.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** The launcher's welcome screen once its splash is over. */
    static WelcomeActivity launch() {
        // Marks external storage as mounted before the activity is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms that the manifest's launcher intent resolves to WelcomeActivity, so a change of
        // launcher screen fails here first.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Advances the main looper by two seconds so work posted with a delay during setup, such
        // as the end of the splash, has run before the buttons are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Taps the welcome screen's button and returns the screen it opened. */
    static Intent choose(int button) {
        WelcomeActivity activity = launch();
        View choice = activity.findViewById(button);
        // isShown is false while the button or any of its parents is hidden, so a splash still
        // covering the screen fails here.
        assertTrue(choice.isShown());
        choice.performClick();
        // Runs the work the click posted, after which the welcome screen has started the next
        // screen and finished itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theTwoChoicesOpenHomeAndHistory() {
        // Each choose call launches its own welcome activity, so the two checks don't share state.
        assertEquals(IndexActivity.class.getName(), choose(R.id.rl_start).getComponent().getClassName());
        assertEquals(WallperHistoryActivity.class.getName(), choose(R.id.rl_history).getComponent().getClassName());
    }

    @Test
    public void theSharePageLinkOpensTheDownloadOfTheWork() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The share link carries the remote id, image URL, resource URL and name as query
        // parameters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/share/index.html?remoteid=7"
                + "&remote_image_url=http://s.example/7.jpg&remote_resource_url=http://s.example/7.zip&name=w7"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        // The welcome screen finishes during setup with no looper advance, so a link is handed on
        // straight away without waiting out the splash.
        assertTrue(activity.isFinishing());
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(DIYDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The assertions pin down the mapping: remote_resource_url becomes getResourceUrl and
        // remote_image_url becomes getUrl.
        UploadInfo work = (UploadInfo) download.getSerializableExtra("webndr");
        assertEquals("7", work.getRemoteId());
        assertEquals("http://s.example/7.zip", work.getResourceUrl());
        assertEquals("http://s.example/7.jpg", work.getUrl());
    }
}
