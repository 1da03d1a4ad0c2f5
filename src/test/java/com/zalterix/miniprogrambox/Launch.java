package com.zalterix.miniprogrambox;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start here: launches it from its LAUNCHER activity against the stand-in backend, lets
 * the splash count down into the next screen, prints that screen's texts and writes a screenshot.
 * Run it with the start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        System.out.println("backend: " + AppHost.backend().origin());
        Activity splash = AppHost.launchApp();
        Activity screen = AppHost.follow(splash, 10000);
        AppHost.idle(3000);
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        AppHost.screenshot(screen, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
