// Starts the program as Android does: MainActivity under Robolectric, through create, start,
// resume, pause, stop and destroy, with the stand-ins, printing the log to the console.
// Run with: mvn test -Dtest=Launcher
package com.dorridex.plane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
	}
}
