// Stand-in for the ivysdk ad interface: the ad modes and positions the game asks for.
package com.ivysdk.ad;

public interface IAd {
	enum AD_MODE { BANNER, INTERSTITIAL }

	enum AD_POS { MIDDLE_BOTTOM, GAME_START, GAME_PASSLEVEL, GAME_CUSTOM }
}
