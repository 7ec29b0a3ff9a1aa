/*
 * Checks Cocos2dxBitmap2.createTextBitmap by its output in Cocos2dxBitmap's static sWidth, sHeight
 * and sPixels. Sizes are compared with a Paint set to the same font and size, so one line's height
 * is the font metrics' bottom minus top, and drawn scans a column range for white or red pixels.
 * The cases cover plain text, a colour tag inside the text, newlines and wrapping against a
 * maximum width and height, empty text, and a font file that fails to load.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.dorridex.plane.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxBitmap2Test {
	/**
	 * Set up in start with the same font and size as the bitmaps, so its measurements predict
	 * their sizes.
	 */
	private final Paint paint = new Paint();
	private int lineHeight;

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		paint.setTextSize(20);
		paint.setTypeface(Typeface.create("sans-serif", 0));
		lineHeight = paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top;
	}

	private int width(String text) {
		// measureText gives a float; it is truncated to int because sWidth is compared with that
		// value.
		return (int) paint.measureText(text);
	}

	/**
	 * Whether columns from to to hold a solid pixel that is white, or else red. Pixels come as RGBA
	 * or BGRA, as the machine's graphics lay them out; green and alpha stand in the same place.
	 */
	private static boolean drawn(int from, int to, boolean white) {
		byte[] pixels = Cocos2dxBitmap.sPixels;
		for (int i = 0; i < pixels.length; i += 4) {
			// Each pixel takes 4 bytes, so byte i belongs to pixel i / 4, and its column is that
			// index modulo the width.
			int x = i / 4 % Cocos2dxBitmap.sWidth;
			// Red needs the middle byte low and either outer byte high, which holds whether red
			// comes first (RGBA) or third (BGRA).
			boolean red = (pixels[i + 1] & 0xff) < 50 && Math.max(pixels[i] & 0xff, pixels[i + 2] & 0xff) > 200;
			// Only nearly opaque pixels count; white is judged by the middle byte, which a red
			// pixel keeps below 50.
			if (x >= from && x < to && (pixels[i + 3] & 0xff) > 200 && (white ? (pixels[i + 1] & 0xff) > 200 : red)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void oneLineIsAsWideAsItsTextAndDrawnWhite() {
		Cocos2dxBitmap2.createTextBitmap("Hello", "sans-serif", 20, 0, 0);
		assertEquals(width("Hello"), Cocos2dxBitmap.sWidth);
		assertEquals(lineHeight, Cocos2dxBitmap.sHeight);
		assertTrue(drawn(0, width("Hello"), true));
	}

	@Test
	public void colourTagSwitchesColourAndIsNotDrawn() {
		Cocos2dxBitmap2.createTextBitmap("HH[c:FF0000]HH", "sans-serif", 20, 0, 0);
		// The tag takes no width: the bitmap is as wide as two "HH", and the pair after the tag is
		// red.
		assertEquals(width("HH") * 2, Cocos2dxBitmap.sWidth);
		assertTrue(drawn(0, width("HH"), true));
		assertFalse(drawn(0, width("HH"), false));
		assertTrue(drawn(width("HH"), width("HH") * 2, false));
		// The white check starts 2 columns into the red half, so pixels at the boundary are not
		// counted.
		assertFalse(drawn(width("HH") + 2, width("HH") * 2, true));
	}

	@Test
	public void newlinesAndWrapAddLinesUpToMaxHeight() {
		Cocos2dxBitmap2.createTextBitmap("Hi\nHi", "sans-serif", 20, 0, 100);
		// One newline gives two lines, with a maximum height of 100 or 0 alike.
		assertEquals(lineHeight * 2, Cocos2dxBitmap.sHeight);
		Cocos2dxBitmap2.createTextBitmap("Hi\nHi", "sans-serif", 20, 0, 0);
		assertEquals(lineHeight * 2, Cocos2dxBitmap.sHeight);
		Cocos2dxBitmap2.createTextBitmap("Hi\nHi\nHi", "sans-serif", 20, 0, lineHeight + 5);
		// A maximum height of lineHeight + 5 cuts three lines to exactly that height.
		assertEquals(lineHeight + 5, Cocos2dxBitmap.sHeight);
		Cocos2dxBitmap2.createTextBitmap("Hello World", "sans-serif", 20, width("Hello Wor"), 100);
		// A maximum width just under "Hello World" wraps it onto two lines, and the bitmap stays
		// within that width.
		assertEquals(lineHeight * 2, Cocos2dxBitmap.sHeight);
		assertTrue(Cocos2dxBitmap.sWidth <= width("Hello Wor"));
	}

	@Test
	public void emptyTextStillGivesABitmap() {
		// Empty text still gets one line's height, and a lone newline gets two.
		Cocos2dxBitmap2.createTextBitmap("", "sans-serif", 20, 0, 0);
		assertEquals(lineHeight, Cocos2dxBitmap.sHeight);
		Cocos2dxBitmap2.createTextBitmap("\n", "sans-serif", 20, 0, 0);
		assertEquals(lineHeight * 2, Cocos2dxBitmap.sHeight);
	}

	@Test
	public void missingFontFallsBackAndStillRenders() {
		Cocos2dxBitmap2.createTextBitmap("Hello", "missing.ttf", 20, 0, 0);
		// A font that fails to load logs this error under "Cocos2dxBitmap", and the text is still
		// drawn white with a fallback.
		assertEquals("error to create ttf type face: missing.ttf", ShadowLog.getLogsForTag("Cocos2dxBitmap").get(0).msg);
		assertTrue(drawn(0, Cocos2dxBitmap.sWidth, true));
	}
}
