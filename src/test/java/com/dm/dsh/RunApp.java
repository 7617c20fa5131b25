/*
 * Runs one Robolectric launch from a plain main: it reserves a free loopback port, points the
 * dsh.host property at it, runs the launch test through JUnitCore and exits with that result. The
 * launch test opens the start screen, waits 3500 ms, photographs each welcome page and then taps
 * the view AppDriver.currentPage returns for it, and finally photographs the main screen. Between
 * steps, AppDriver.advance moves the clock by fixed millisecond amounts. Each show call prints the
 * visible view tree and saves a PNG, and the shared counter shot numbers the files in capture
 * order.
 */
package com.dm.dsh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

/**
 * Starts the app under Robolectric from a plain main(), as a first launch does: the splash, the welcome pages
 * (tapped through to the last), then MainActivity's home tab, against the backend replacement on a free loopback
 * port. Prints each screen's view tree and writes target/screenshots/NN-Screen.png. Not a test (surefire skips
 * the name). Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Shared by every show call and pre-incremented, so the first screenshot is numbered 01 and
     * the file names sort in capture order.
     */
    private static int shot = 0;

    public static void main(String[] args) throws Exception {
        // Must be set before JUnitCore builds the Robolectric runner below, since the runner reads
        // its settings from system properties.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("dsh.host", "http://localhost:" + socket.getLocalPort() + "/");
        }
        // Running the class through JUnitCore lets its RunWith annotation apply, so launch runs
        // inside Robolectric even though main runs on the plain JVM.
        Result result = new JUnitCore().run(RunApp.class);
        // JUnitCore.run only records failures in the Result, so their traces are printed here or
        // they would be lost.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's and Glide's threads are not daemons.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        AppDriver.start();
        // The launch intent is looked up by package name, so the start screen gets the same intent
        // that a home-screen tap would give it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup drives the activity through create, start and resume until it is visible, so its
        // views are laid out before show draws them.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        show(start);
        AppDriver.advance(3500);
        ViewPager pager = start.findViewById(R.id.vp_start_welcome);
        // Each pass takes one screenshot 600 ms after the previous tap, then taps the current
        // page, so three pages give three screenshots and three taps, and MainActivity is expected
        // after the last tap.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            AppDriver.advance(600);
            show(start);
            AppDriver.currentPage(pager).performClick();
        }
        AppDriver.advance(500);
        // MainActivity is taken from AppDriver.next rather than built here, so it is the screen
        // started by the last welcome-page tap.
        MainActivity main = AppDriver.next(MainActivity.class);
        AppDriver.waitFor(() -> true);
        AppDriver.advance(1000);
        show(main);
    }

    /**
     * Prints the class name and the visible view tree, then draws the decor view into a bitmap
     * saved under target/screenshots, relative to the working directory, e.g.
     * 01-StartActivity.png; Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap
     * rejects a zero size before layout.
     */
    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class is what makes this draw real pixels of the window.
        decor.draw(new Canvas(bitmap));
        File out = new File(String.format("target/screenshots/%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        // Creates the folder on the first shot; later calls find it already there, and the result
        // is ignored.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints one line per view, two spaces deeper per level, e.g. "
     * TextView #tv_title "Hi"". A view that is not VISIBLE returns at once, so its whole subtree
     * is skipped too.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of 0 or below, such as NO_ID, get no tag, and the resources check avoids calling
        // name on a view that has no resources.
        String id = view.getId() > 0 && view.getResources() != null ? " #" + name(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Turns an id into its entry name such as vp_start_welcome; an id absent from the resources
     * throws Resources.NotFoundException, which is a RuntimeException, and falls back to the
     * number.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
