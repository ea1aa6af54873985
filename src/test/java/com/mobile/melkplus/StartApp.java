package com.mobile.melkplus;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): runs the app in Robolectric as a user starts it, against the
 * stand-in server, draws the first screen to target/start/main.png and prints its texts.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity main = App.start();
        App.waitFor(() -> !App.texts(main.getWindow().getDecorView()).isEmpty());
        App.idle();
        File png = new File("target/start/main.png");
        App.drawPng(main, png);
        System.out.println("Started " + main.getClass().getName() + ", window drawn to " + png.getAbsolutePath());
        System.out.println(App.screen(main));
    }
}
