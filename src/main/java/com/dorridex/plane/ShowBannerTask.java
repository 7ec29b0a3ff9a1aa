/*
 * Shows a banner ad at the middle bottom through the Facade; showBannerAds posts it to the UI
 * thread.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;
import com.ivysdk.ad.IAd;

final class ShowBannerTask implements Runnable {
	
	ShowBannerTask() {}

	@Override
	public void run() {
		Facade.Instance().showAd(IAd.AD_MODE.BANNER, IAd.AD_POS.MIDDLE_BOTTOM);
	}
}
