/*
 * Hands the back key to the Facade quit flow; onBackPressed posts it to the UI thread.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;

final class QuitTask implements Runnable {
	@Override
	public void run() {
		Facade.Instance().onQuit();
	}
}
