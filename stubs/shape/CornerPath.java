// Stands for Material's ShapePath: line and arc operations of one corner or edge, with their shadow nodes.
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import shadow.ShadowRenderer;

public class CornerPath {
    public float startX, startY, endX, endY;
    public float currentShadowAngle, endShadowAngle;
    public final List<ShapePath> operations = new ArrayList<>();
    public final List<ShapeNode> shadowNodes = new ArrayList<>();

    /** Starts at (0, startY); the shadow turns from shadowStartAngle by shadowSweepAngle. */
    public void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        startX = endX = 0f;
        this.startY = endY = startY;
        currentShadowAngle = shadowStartAngle;
        endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360;
        operations.clear();
        shadowNodes.clear();
    }

    public void lineTo(float x, float y) {
        LineTo line = new LineTo(x, y);
        operations.add(line);
        // The shadow points 270 degrees past the direction of travel.
        float angle = (float) ((Math.toDegrees(Math.atan2(y - endY, x - endX)) + 270) % 360);
        addShadow(line, angle, angle);
        endX = x;
        endY = y;
    }

    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcShapePath arc = new ArcShapePath(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        operations.add(arc);
        boolean inside = sweepAngle < 0;
        addShadow(arc, inside ? (180 + startAngle) % 360 : startAngle,
                inside ? (180 + startAngle + sweepAngle) % 360 : startAngle + sweepAngle);
        double end = Math.toRadians(startAngle + sweepAngle);
        endX = (left + right) / 2 + (right - left) / 2 * (float) Math.cos(end);
        endY = (top + bottom) / 2 + (bottom - top) / 2 * (float) Math.sin(end);
    }

    public void applyToPath(Matrix transform, Path path) {
        for (ShapePath operation : operations) {
            operation.applyToPath(transform, path);
        }
    }

    /** Adds a corner shadow turning to nextShadowAngle; concave turns need none. */
    public void addShadowConnection(float nextShadowAngle) {
        float sweep = (nextShadowAngle - currentShadowAngle + 360) % 360;
        if (sweep == 0 || sweep > 180) return;
        // The arc is built as in Material but never passed on, so only the angle bookkeeping in
        // currentShadowAngle matches.
        ArcShapePath arc = new ArcShapePath(endX, endY, endX, endY);
        arc.startAngle = currentShadowAngle;
        arc.sweepAngle = sweep;
        // Shadow nodes here keep neither the connecting arc nor the operation, and drawing any of
        // them throws, whereas Material's ShapePath draws them through the ShadowRenderer.
        shadowNodes.add(new Shadow());
        currentShadowAngle = nextShadowAngle;
    }

    void addShadow(ShapePath operation, float startShadowAngle, float endShadowAngle) {
        addShadowConnection(startShadowAngle);
        shadowNodes.add(new Shadow());
        currentShadowAngle = endShadowAngle;
    }

    static final class LineTo extends ShapePath {
        final float x, y;

        LineTo(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void applyToPath(Matrix transform, Path path) {
            transform.invert(inverseMatrix);
            path.transform(inverseMatrix);
            path.lineTo(x, y);
            path.transform(transform);
        }
    }

    static final class Shadow extends ShapeNode {
        @Override
        public void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
            throw new UnsupportedOperationException("compat shadows are not drawn");
        }
    }
}
