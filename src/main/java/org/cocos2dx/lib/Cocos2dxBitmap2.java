/*
 * Renders text, optionally wrapped at maxWidth and containing inline colour tags "[c:...]", into
 * an ARGB bitmap and passes its pixel bytes to native code. createTextBitmap builds a white
 * anti-aliased Paint, measures the text with calColorStringSize, creates a bitmap of the measured
 * size clipped to maxHeight, draws into it with fillTextureWith and hands the pixels to
 * Cocos2dxBitmap.nativeInitBitmapDC. Measuring and drawing walk the string with the same newline,
 * tag and wrap rules so their line breaks agree. The size travels between the two steps in static
 * fields, so measuring must come directly before the bitmap is created.
 */
package org.cocos2dx.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Cocos2dxBitmap2
{
  /**
   * Pixel size written by calColorStringSize and read by createTextBitmap right after it.
   */
  private static int tmpStringWidth;
  private static int tmpStringHeight;

  /**
   * Height starts at one line and grows by fontHeight for each newline or wrap; width is the
   * widest line, each line summed from segments measured between tags.
   */
  private static void calColorStringSize(Paint paint, String text, int fontHeight, int maxWidth)
  {
    int i = 0;
    int currentWidthForLine = 0;
    int currentWidthForSymbol = 0;
    int startIndex = 0;
    tmpStringWidth = 0;
    tmpStringHeight = fontHeight;
    int length = text.length();

    String subStr = null;
    int endIndex = 0;
    for (i = 0; i < length; i++)
    {
      // A newline closes the current line: the pending segment is measured and added before the
      // line width is compared with the maximum.
      if (text.charAt(i) == '\n') {
        if (startIndex < i) {
          subStr = text.substring(startIndex, i);
          currentWidthForSymbol = (int)paint.measureText(subStr);
          currentWidthForLine += currentWidthForSymbol;
          startIndex = i;
          subStr = null;
          currentWidthForSymbol = 0;
        }
        tmpStringWidth = Math.max(tmpStringWidth, currentWidthForLine);
        tmpStringHeight += fontHeight;
        currentWidthForLine = 0;

        startIndex = i + 1; continue;
      }if ((text.charAt(i) == '[') && (i + 4 < length) && (text.charAt(i + 1) == 'c') && (text.charAt(i + 2) == ':')) {
        endIndex = text.indexOf(']', i + 1);
        if (endIndex != -1) {
          if (startIndex < i) {
            subStr = text.substring(startIndex, i);
            currentWidthForSymbol = (int)paint.measureText(subStr);
            currentWidthForLine += currentWidthForSymbol;
            startIndex = i;
            subStr = null;
            currentWidthForSymbol = 0;
          }

          // skip the colour tag; the next segment starts after ']'
          startIndex = endIndex + 1;
          i = endIndex; continue;
        }
      }
      // From each character, letters are scanned forward to find the end of the current word; if
      // the text from the segment start to there would push the line past maxWidth, the line
      // breaks before position i. Example: line at 80, word segment 30, maxWidth 100 gives 110 >
      // 100, so a new line starts.
      if (maxWidth > 0)
      {
        int tmpIndex = i;
        while (tmpIndex < length) {
          if (Character.isLetter(text.charAt(tmpIndex))) {
            tmpIndex++;
          }else{
              break;
          }
        }
        if (tmpIndex == length) {
          tmpIndex--;
        }
        subStr = text.substring(startIndex, tmpIndex);
        currentWidthForSymbol = (int)paint.measureText(subStr);
        subStr = null;
        if (currentWidthForLine + currentWidthForSymbol > maxWidth) {
          subStr = text.substring(startIndex, i);
          currentWidthForSymbol = (int)paint.measureText(subStr);
          currentWidthForLine += currentWidthForSymbol;
          startIndex = i;
          subStr = null;
          currentWidthForSymbol = 0;

          tmpStringWidth = Math.max(tmpStringWidth, currentWidthForLine);
          tmpStringHeight += fontHeight;
          currentWidthForLine = 0;
        }
      }
    }

    // Text left after the last newline, tag or wrap forms the final line and is added to its
    // width.
    if (startIndex < length) {
      subStr = text.substring(startIndex, length);
      currentWidthForSymbol = (int)paint.measureText(subStr);
      currentWidthForLine += currentWidthForSymbol;
    }

    tmpStringWidth = Math.max(tmpStringWidth, currentWidthForLine);
  }

  private static byte[] getPixels(Bitmap bitmap)
  {
    byte[] pixels = null;
    if (bitmap != null) {
      // Four bytes per pixel matches the ARGB_8888 config used by createTextBitmap; the buffer
      // uses native byte order before the raw pixels are copied in.
      pixels = new byte[bitmap.getWidth() * bitmap.getHeight() * 4];
      ByteBuffer buf = ByteBuffer.wrap(pixels);
      buf.order(ByteOrder.nativeOrder());
      bitmap.copyPixelsToBuffer(buf);
    }
    return pixels;
  }
  
  private static void initNativeObject(Bitmap bitmap)
  {
    byte[] pixels = getPixels(bitmap);
    // A null bitmap yields null pixels, and nothing is passed to native code.
    if (pixels == null) {
      return;
    }
    Cocos2dxBitmap.nativeInitBitmapDC(bitmap.getWidth(), bitmap.getHeight(), pixels);
  }
  
  private static Paint newPaint(String fontName, int fontSize, int textTint)
  {
    Paint paint = new Paint();

    paint.setColor(textTint);
    paint.setTextSize(fontSize);
    paint.setAntiAlias(true);

    // Names ending in ".ttf" are loaded through Cocos2dxTypefaces with the shared context; if that
    // throws, the name is passed to Typeface.create as a family name, as for every other name.
    if (fontName.endsWith(".ttf"))
    {
      try {
        Typeface typeFace = Cocos2dxTypefaces.get(Cocos2dxBitmap.sContext, fontName);
        paint.setTypeface(typeFace);
      } catch (Exception e) {
        Log.e("Cocos2dxBitmap", "error to create ttf type face: " + fontName);

        paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
      }
    }
    else {
      paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
    }

    paint.setTextAlign(Paint.Align.LEFT);

    return paint;
  }
  
  private static void fillTextureWith(Canvas canvas, Paint paint, String text, int fontHeight, int maxWidth)
  {
    int i = 0;
    String subStr = null;
    int x = 0;
    // top is negative, above the baseline, so negating it puts the first baseline low enough for
    // the tallest glyph to start at row 0.
    int y = -paint.getFontMetricsInt().top;
    int startIndex = 0;
    int length = text.length();
    int endIndex = 0;
    for (i = 0; i < length; i++)
    {
      if (text.charAt(i) == '\n') {
        subStr = text.substring(startIndex, i);
        canvas.drawText(subStr, x, y, paint);
        subStr = null;
        x = 0;
        y += fontHeight;
        
        startIndex = i + 1; continue;
      }if ((text.charAt(i) == '[') && (i + 4 < length) && (text.charAt(i + 1) == 'c') && (text.charAt(i + 2) == ':')) {
        endIndex = text.indexOf(']', i + 1);
        if (endIndex != -1) {
          if (startIndex < i) {
            subStr = text.substring(startIndex, i);
            canvas.drawText(subStr, x, y, paint);

            // x advances by the drawn segment's width so text after a tag continues on the same
            // line.
            x += (int)paint.measureText(text, startIndex, i);
            startIndex = i;
            subStr = null;
          }
          // The characters between "[c:" and "]" are parsed as a hex colour by Color.parseColor,
          // which throws for unparseable input; the new colour holds for the rest of the text,
          // later lines included.
          String color = text.substring(i + 3, endIndex);
          paint.setColor(Color.parseColor("#" + color));

          // skip the colour tag; the next segment starts after ']'
          startIndex = endIndex + 1;
          i = endIndex; continue;
        }
      }

      if (maxWidth > 0)
      {
        int tmpIndex = i;
        while (tmpIndex < length) {
          if (Character.isLetter(text.charAt(tmpIndex))) {
            tmpIndex++;
          }else{
              break;
          }
        }
        if (tmpIndex == length) {
          tmpIndex--;
        }
        subStr = text.substring(startIndex, tmpIndex);
        int w = (int)paint.measureText(subStr);
        subStr = null;

        // Same wrap test as calColorStringSize, but compared against the current drawing x.
        if (x + w > maxWidth) {
          subStr = text.substring(startIndex, i);
          canvas.drawText(subStr, x, y, paint);
          startIndex = i;
          subStr = null;

          x = 0;
          y += fontHeight;
        }
      }
    }

    if (startIndex < length) {
      subStr = text.substring(startIndex, length);
      canvas.drawText(subStr, x, y, paint);
    }
  }

  public static void createTextBitmap(String text, String fontName, int fontSize, int maxWidth, int maxHeight)
  {
    Paint paint = newPaint(fontName, fontSize, Color.WHITE);
    
    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // Full line height from top to bottom, used for every line in both passes.
    int fontHeight = fm.bottom - fm.top;
    calColorStringSize(paint, text, fontHeight, maxWidth);

    // Width is at least 1 because createBitmap rejects zero; with maxHeight > 0 the height is
    // capped at maxHeight but never below one line. Example: fontHeight 20, three lines = 60,
    // maxHeight 30 gives min(60, max(20, 30)) = 30; maxHeight 10 gives 20.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(tmpStringWidth, 1), maxHeight > 0 ? Math.min(tmpStringHeight, Math.max(fontHeight, maxHeight)) : tmpStringHeight, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);

    fillTextureWith(canvas, paint, text, fontHeight, maxWidth);

    initNativeObject(bitmap);
  }
}
