/*
 * Resolves an intent through the package manager to a concrete activity class and builds that
 * activity under Robolectric. It follows every screen that finishes after starting another, then
 * dumps the last screen. The dump has two parts: print walks the view tree depth-first and writes
 * the non-empty text of shown TextViews, and the decor view is drawn into a bitmap saved as PNG.
 * Native graphics mode makes the drawing produce real pixels.
 */
package com.xw.calteza;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric from the manifest's launcher, or from the intent whose data is
 * the system property start.uri, prints the text of the visible views and saves a screenshot to
 * the file named by the system property screenshot (target/screen.png). A screen that starts
 * another and finishes is followed to that one. Not part of the test
 * suite: run it with mvn test -Dtest=StartApp (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty default means "start from the launcher", which selects the first branch.
        String uri = System.getProperty("start.uri", "");
        Intent intent;
        if (uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // Adding the BROWSABLE category limits the match to activities that accept links
            // opened from a browser.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        }
        // If no activity matches, info is null and the next line throws, which ends the run.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Setting the class name makes the intent explicit, so the built activity receives the
        // same intent it was resolved from.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass throws ClassCastException if the resolved class isn't an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Gives delayed start-up work, such as a splash, two seconds of looper time before the
        // screen is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // A screen that hands on to another and finishes is followed to that one.
        Intent next;
        // next is assigned inside the condition. The loop continues only while the current screen
        // is finishing and has started another screen, and each hop gets the same two-second idle.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root);
        // Falls back to 480 by 800 when the root has not been laid out and reports zero size,
        // because a bitmap can't be 0 wide or 0 high.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        String file = System.getProperty("screenshot", "target/screen.png");
        // The stream is closed by try-with-resources. PNG is lossless, so the quality value of 100
        // has no effect on the output.
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void print(View view) {
        // isShown is false for a hidden view or one with a hidden ancestor, so the whole subtree
        // is skipped.
        if (!view.isShown()) {
            return;
        }
        // Views with empty text are left out so that blank labels don't produce empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited in index order, so the text comes out in tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
