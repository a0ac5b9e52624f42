/*
 * Groups shadow nodes under one matrix and draws each of them with it.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import shadow.ShadowRenderer;

public final class ShapePathGroup extends ShapeNode {

  public final List<ShapeNode> shapePaths;
  public final Matrix containerMatrix;

  public ShapePathGroup(ArrayList<ShapeNode> shapePaths, Matrix transformMatrix) {
    this.shapePaths = shapePaths;
    containerMatrix = transformMatrix;
  }

  @Override
  public final void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas previewCanvas) {
    // Each child gets the stored containerMatrix rather than the transform passed in, so the
    // group's placement is fixed when it is built.
    for (ShapeNode node : shapePaths) {
      node.draw(containerMatrix, shadowRenderer, shadowElevation, previewCanvas);
    }
  }
}
