/*
 * Checks the application Robolectric creates from the manifest: it is an EIApplication, registered
 * as the AiBaseApplication instance and context, with a CrashHandler as the default handler and an
 * EIConfigConstant. A second test checks that logout finishes every open activity.
 */
package com.elmelix.activic.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.config.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationBootsAsTheManifestNamesIt() {
        EIApplication app = (EIApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AiBaseApplication.getInstance());
        assertSame(app, AiBaseApplication.getContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(app.getConfigConstant() instanceof EIConfigConstant);
    }

    @Test
    public void logoutFinishesEveryOpenActivity() {
        // Two activities are started so logout has more than one open activity to finish.
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(first.isFinishing());
        AiBaseApplication.getInstance().logout();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
