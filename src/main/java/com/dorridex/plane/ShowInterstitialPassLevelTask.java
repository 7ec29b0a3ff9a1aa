/*
 * Shows an interstitial in the pass-level position through the Facade; showBigAds posts it to the
 * UI thread.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;
import com.ivysdk.ad.IAd;

final class ShowInterstitialPassLevelTask implements Runnable {
	
	ShowInterstitialPassLevelTask() {}

	@Override
	public void run() {
		Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL, IAd.AD_POS.GAME_PASSLEVEL);
	}
}
