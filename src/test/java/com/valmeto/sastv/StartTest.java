/*
 * Checks start-up. The launcher intent names Splash, which opens Login after its delay and
 * finishes. Login's field text grows from 16 to 24 px once the configuration is 720 dp wide.
 */
package com.valmeto.sastv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void launcherShowsSplashThenLogin() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.valmeto.sastv");
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();

		// Nothing is started at 2900 ms but Login is by 3000 ms, so Splash waits more than 2900
		// and at most 3000 ms.
		idleFor(2900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleFor(100);
		assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginTakesTheHdLayoutFrom720PixelsWide() {
		assertEquals(16f, loginFieldTextSize(), 0);
		RuntimeEnvironment.setQualifiers("w720dp-h1280dp");
		assertEquals(24f, loginFieldTextSize(), 0);
	}

	private static float loginFieldTextSize() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		return ((EditText) login.findViewById(R.id.loginField)).getTextSize();
	}
}
