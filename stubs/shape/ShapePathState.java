// Stands for the compat-shadow part of Material's MaterialShapeDrawable: shadow nodes per corner and edge.
package shape;

import java.util.BitSet;

public class ShapePathState {
    /** Bits 0-3 flag corners, 4-7 edges, whose shadow can't be drawn by the compat renderer. */
    public final BitSet pathBits = new BitSet(8);
    public final ShapeNode[] cornerNodes = new ShapeNode[4];
    public final ShapeNode[] edgeNodes = new ShapeNode[4];
}
