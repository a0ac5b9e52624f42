/*
 * Builds a closed outline by placing each corner's path in its corner of the bounds with a
 * translate-and-rotate matrix, then joining consecutive corners with straight edges. Corners go
 * clockwise from the top right, and each edge runs from the end of one corner to the start of the
 * next. Edges that overlap a corner are gathered in a separate path and unioned into the output at
 * the end. When a drawable state is given, each corner's and edge's shadow nodes are stored there
 * with a copy of their matrix. The temporary paths, points and matrices are reused fields, so one
 * instance builds one outline at a time.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

import corner.CornerTreatment;

import drawable.ShapeDrawableState;

/**
 * Builds the outline path of a shape from its four corners and the edges between them.
 */
public final class ShapeOutlineBuilder {
  /**
   * Indexed by corner: 0 is top right, 1 bottom right, 2 bottom left and 3 top left, matching the
   * switches in buildOutline.
   */
  public final CornerPath[] cornerPaths = new CornerPath[4];
  public final Matrix[] cornerMatrices = new Matrix[4];
  public final Matrix[] edgeMatrices = new Matrix[4];
  public final PointF tempPoint = new PointF();
  public final Path edgePath = new Path();
  public final Path overlayPath = new Path();
  /**
   * The constructor sets this to true, which enables the overlap check on each edge.
   */
  public final boolean clipEdges;
  public final CornerPath edgeSegment = new CornerPath();

  public final float[] tempPoints = new float[2];
  public final float[] tempPoints2 = new float[2];
  public final Path cornerPathTemp = new Path();
  public final Path tempBoundsPath = new Path();

  public ShapeOutlineBuilder() {
    clipEdges = true;
    for (int i = 0; i < 4; ++i) {
      cornerPaths[i] = new CornerPath();
      cornerMatrices[i] = new Matrix();
      edgeMatrices[i] = new Matrix();
    }
  }

  /**
   * @param shapeAppearanceModel Shape model to build the outline of.
   * @param interpolation Interpolation passed to each corner treatment.
   * @param bounds Bounds to draw the shape in.
   * @param drawableState Optional state that receives the shadow nodes of the corners and edges.
   * @param output Path to populate with the outline.
   */
  public final void buildOutline(
      ShapeAppearanceModel shapeAppearanceModel,
      float interpolation,
      RectF bounds,
      ShapeDrawableState drawableState,
      Path output) {
    // Every reused path is rewound first so nothing from an earlier call carries over. overlayPath
    // then becomes the bounds rectangle.
    output.rewind();
    edgePath.rewind();
    overlayPath.rewind();
    overlayPath.addRect(bounds, Path.Direction.CW);

    for (int i = 0; i < 4; i++) {
      CornerSize cornerSize;
      CornerTreatment corner;
      switch (i) {
        case 1:
          cornerSize = shapeAppearanceModel.bottomRightCornerSize;
          corner = shapeAppearanceModel.bottomRightCorner;
          break;
        case 2:
          cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
          corner = shapeAppearanceModel.bottomLeftCorner;
          break;
        case 3:
          cornerSize = shapeAppearanceModel.topLeftCornerSize;
          corner = shapeAppearanceModel.topLeftCorner;
          break;
        case 0:
        default:
          cornerSize = shapeAppearanceModel.topRightCornerSize;
          corner = shapeAppearanceModel.topRightCorner;
          break;
      }
      // The corner path is built in local space from the resolved size; the matrix below moves it
      // into place.
      corner.getCornerPath(interpolation, cornerSize.getCornerSize(bounds), cornerPaths[i]);

      // Each corner is rotated a further quarter turn clockwise.
      float angle = (i + 1) % 4 * 90;
      // For example, i=0 gives 90 degrees at the top-right point, and i=3 gives 0 degrees at the
      // top-left point.
      cornerMatrices[i].reset();
      float x;
      float y;
      switch (i) {
        case 1:
          x = bounds.right;
          y = bounds.bottom;
          break;
        case 2:
          x = bounds.left;
          y = bounds.bottom;
          break;
        case 3:
          x = bounds.left;
          y = bounds.top;
          break;
        case 0:
        default:
          x = bounds.right;
          y = bounds.top;
          break;
      }
      tempPoint.set(x, y);
      // Translate then pre-rotate means local points are rotated first and then moved to the
      // corner point.
      cornerMatrices[i].setTranslate(tempPoint.x, tempPoint.y);
      cornerMatrices[i].preRotate(angle);

      // The edge matrix starts where the corner ends in output space and keeps the corner's
      // rotation, so the edge's local x axis points along the edge.
      tempPoints[0] = cornerPaths[i].endX;
      tempPoints[1] = cornerPaths[i].endY;
      cornerMatrices[i].mapPoints(tempPoints);
      edgeMatrices[i].reset();
      edgeMatrices[i].setTranslate(tempPoints[0], tempPoints[1]);
      edgeMatrices[i].preRotate(angle);
    }

    for (int edgeIndex = 0; edgeIndex < 4; edgeIndex++) {
      float[] pointsCorner1 = tempPoints;
      pointsCorner1[0] = cornerPaths[edgeIndex].startX;
      pointsCorner1[1] = cornerPaths[edgeIndex].startY;
      cornerMatrices[edgeIndex].mapPoints(pointsCorner1);
      // The first corner opens the contour. Later ones are joined by a line from the previous
      // edge's end.
      if (edgeIndex == 0) {
        output.moveTo(pointsCorner1[0], pointsCorner1[1]);
      } else {
        output.lineTo(pointsCorner1[0], pointsCorner1[1]);
      }
      cornerPaths[edgeIndex].applyToPath(cornerMatrices[edgeIndex], output);

      if (drawableState != null) {
        CornerPath cornerPath = cornerPaths[edgeIndex];
        Matrix cornerMatrix = cornerMatrices[edgeIndex];
        // Corners clear bits 0 to 3 of pathBits, and edges clear bits 4 to 7.
        drawableState.pathState.pathBits.set(edgeIndex, false);
        ShapeNode[] cornerNodes = drawableState.pathState.cornerNodes;
        cornerPath.addShadowConnection(cornerPath.endShadowAngle);
        // The matrix and the node list are copied, so later calls that reuse these fields do not
        // change what the state holds.
        Matrix cornerMatrixCopy = new Matrix(cornerMatrix);
        ArrayList<ShapeNode> cornerShadowNodes = new ArrayList<>(cornerPath.shadowNodes);
        cornerNodes[edgeIndex] = new ShapePathGroup(cornerShadowNodes, cornerMatrixCopy);
      }

      int prevCorner = edgeIndex;
      // The modulo wraps the last edge back to corner 0, closing the ring.
      int nextCorner = (edgeIndex + 1) % 4;
      pointsCorner1[0] = cornerPaths[prevCorner].endX;
      pointsCorner1[1] = cornerPaths[prevCorner].endY;
      cornerMatrices[prevCorner].mapPoints(pointsCorner1);
      float[] pointsCorner2 = tempPoints2;
      pointsCorner2[0] = cornerPaths[nextCorner].startX;
      pointsCorner2[1] = cornerPaths[nextCorner].startY;
      cornerMatrices[nextCorner].mapPoints(pointsCorner2);
      // Edge length is the gap between the two corner points minus a small margin, clamped at
      // zero. For example, ends 10 apart give 9.999, and ends that coincide give 0.
      float length =
          Math.max(
              (float)
                      Math.hypot(
                          pointsCorner1[0] - pointsCorner2[0], pointsCorner1[1] - pointsCorner2[1])
                  - 0.001f,
              0f);

      pointsCorner1[0] = cornerPaths[prevCorner].endX;
      pointsCorner1[1] = cornerPaths[prevCorner].endY;
      cornerMatrices[prevCorner].mapPoints(pointsCorner1);

      float depth = Math.abs(
          (edgeIndex == 1) || (edgeIndex == 3)
              ? bounds.centerX() - pointsCorner1[0]
              : bounds.centerY() - pointsCorner1[1]);

      // The edge is a straight segment along local x, placed by the edge matrix.
      edgeSegment.reset(0f, 270f, 0f);
      edgeSegment.lineTo(length, 0f);

      cornerPathTemp.reset();
      edgeSegment.applyToPath(edgeMatrices[edgeIndex], cornerPathTemp);
      // Edges overlapping one of their corners are clipped to the bounds and collected separately.
      if (clipEdges
          && (intersectsCorner(cornerPathTemp, edgeIndex)
          || intersectsCorner(cornerPathTemp, nextCorner))) {
        cornerPathTemp.op(cornerPathTemp, overlayPath, Path.Op.DIFFERENCE);
        pointsCorner1[0] = edgeSegment.startX;
        pointsCorner1[1] = edgeSegment.startY;
        edgeMatrices[edgeIndex].mapPoints(pointsCorner1);
        edgePath.moveTo(pointsCorner1[0], pointsCorner1[1]);
        edgeSegment.applyToPath(edgeMatrices[edgeIndex], edgePath);
      } else {
        // Edges clear of both corners go straight into output and continue the contour.
        edgeSegment.applyToPath(edgeMatrices[edgeIndex], output);
      }

      if (drawableState != null) {
        Matrix edgeMatrix = edgeMatrices[edgeIndex];
        drawableState.pathState.pathBits.set(edgeIndex + 4, false);
        ShapeNode[] edgeNodes = drawableState.pathState.edgeNodes;
        edgeSegment.addShadowConnection(edgeSegment.endShadowAngle);
        Matrix edgeMatrixCopy = new Matrix(edgeMatrix);
        ArrayList<ShapeNode> edgeShadowNodes = new ArrayList<>(edgeSegment.shadowNodes);
        edgeNodes[edgeIndex] = new ShapePathGroup(edgeShadowNodes, edgeMatrixCopy);
      }
    }
    output.close();
    edgePath.close();
    // edgePath is unioned in only when some edge was routed there.
    if (!edgePath.isEmpty()) {
      output.op(edgePath, Path.Op.UNION);
    }
  }

  /**
   * Draws the corner into tempBoundsPath and replaces it with its intersection with
   * cornerPathTemp; the caller's path stays as it is, for the next corner's check.
   */
  public final boolean intersectsCorner(Path cornerPathTemp, int cornerIndex) {
    // Intersects the corner's placed path with the given path; only the bounds of the result are
    // used.
    tempBoundsPath.reset();
    cornerPaths[cornerIndex].applyToPath(cornerMatrices[cornerIndex], tempBoundsPath);
    RectF rectFToTest = new RectF();

    cornerPathTemp.computeBounds(rectFToTest, true /* unused */);

    tempBoundsPath.computeBounds(rectFToTest, true /* unused */);

    tempBoundsPath.op(cornerPathTemp, tempBoundsPath, Path.Op.INTERSECT);
    tempBoundsPath.computeBounds(rectFToTest, true /* unused */);
    // This is true whenever the intersection has non-empty bounds.
    return !rectFToTest.isEmpty() || rectFToTest.width() > 1f && rectFToTest.height() > 1f;
  }
}
