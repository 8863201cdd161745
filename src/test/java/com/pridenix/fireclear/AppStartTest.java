/*
 * Opens the app the way a launcher would and checks that the launcher intent resolves to
 * MenuActivity. It then waits for the server's answers to fill the screen, prints the visible
 * texts, saves a PNG of the window and asserts that the home tab label is shown.
 */
package com.pridenix.fireclear;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher intent opens MenuActivity as the host would; prints the screen's texts and writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Runs once for the class, before any screen exists: the server must be listening before
     * MenuActivity's startup requests, and reset drops the EventBus subscribers and queued
     * callbacks that earlier test classes in this JVM left behind.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        Screens.reset();
    }

    @Test
    public void launcherShowsHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());

        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // More than 12 visible texts means the server's answers have reached the home screen.
        // settle returns false after about ten seconds instead of failing, so the contains check
        // below is the real assertion.
        Screens.settle(() -> Screens.texts(screen).size() > 12);
        List<String> texts = Screens.texts(screen);
        System.out.println("Screen texts: " + texts);
        File png = Screens.screenshot(screen, "start");
        System.out.println("Screenshot: " + png);
        assertTrue(texts.contains("首页"));
    }
}
