/*
 * Holds the paints, colours and a reusable Path for drawing a shadow. setShadowColor derives three
 * colours from one base colour and applies only the first to ambientPaint.
 */
package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {

    public static final float[] threeStops = {0f, 0.5f, 1f};
    public static final int[] threeColors = new int[3];
    public static final float[] fourStops = {0f, 0f, 0.5f, 1f};
    public static final int[] fourColors = new int[4];

    public final Paint blurPaint;
    public final Paint spotPaint;
    public final Paint ambientPaint;
    public final Paint clearPaint;
    public final Path path = new Path();
    public int ambientColor;
    public int spotColor;
    public int transparentColor;

    public ShadowPaints() {
        ambientPaint = new Paint();
        // Runs before clearPaint, blurPaint and spotPaint exist. This works only because
        // setShadowColor touches just ambientPaint, which is created on the line above.
        setShadowColor(0xff000000);
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // Copy constructor, so spotPaint starts with blurPaint's dither flag and fill style.
        spotPaint = new Paint(blurPaint);
    }

    public final void setShadowColor(int shadowColor) {
        ambientColor = w1.a_2.f(shadowColor, 68);
        spotColor = w1.a_2.f(shadowColor, 20);
        transparentColor = w1.a_2.f(shadowColor, 0);
        ambientPaint.setColor(ambientColor);
    }
}
