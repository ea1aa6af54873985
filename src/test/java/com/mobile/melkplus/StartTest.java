/*
 * Starts the app from its launcher intent and checks that the screen App.start reaches is
 * MainActivity.
 */
package com.mobile.melkplus;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainActivity() {
        Activity main = App.start();
        assertTrue(main instanceof MainActivity);
    }
}
