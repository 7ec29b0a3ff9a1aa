/*
 * Pauses the SDK through the Facade; pauseGame posts it to the UI thread.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;

final class PauseTask implements Runnable {
	@Override
	public void run() {
		Facade.Instance().pause();
	}
}
