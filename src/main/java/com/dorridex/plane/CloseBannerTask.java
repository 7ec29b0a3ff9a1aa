/*
 * Hides the banner ad through the Facade; closeBannerAds posts it to the UI thread.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;

final class CloseBannerTask implements Runnable {
	
	CloseBannerTask() {}

	@Override
	public void run() {
		Facade.Instance().closeBanner();
	}
}
