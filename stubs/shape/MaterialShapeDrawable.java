// Stand-in for Material's MaterialShapeDrawable: fills the outline ShapeOutlineBuilder builds for its bounds; no elevation is drawn.
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import drawable.ShapeDrawableState;

public class MaterialShapeDrawable extends Drawable {
    public final ShapeDrawableState g = new ShapeDrawableState(new ShapeAppearanceModel(null, null, null, null).f(0));
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final ShapeOutlineBuilder outlineBuilder = new ShapeOutlineBuilder();
    int alpha = 255;

    /**
     * The attributes and styles are ignored here, unlike Material, which reads the shape
     * appearance from them.
     */
    public MaterialShapeDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    /** This stand-in draws no elevation overlay. */
    public void initializeElevationOverlay(Context context) {
    }

    public void setFillColor(ColorStateList fillColor) {
        g.fillColor = fillColor;
        invalidateSelf();
    }

    /**
     * The elevation is dropped here, whereas Material uses it for the shadow and the elevation
     * overlay tint.
     */
    public void setElevation(float elevation) {
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        g.a = model;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        outlineBuilder.buildOutline(g.a, 1f, new RectF(getBounds()), g, path);
        int color = g.fillColor == null ? Color.TRANSPARENT : g.fillColor.getColorForState(getState(), g.fillColor.getDefaultColor());
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
