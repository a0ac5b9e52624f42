// Stands for Material's default corner treatment (RoundedCornerTreatment): a quarter arc of the corner size.
package corner;

import shape.CornerPath;

public class CornerTreatment {
    /** Builds the top-left corner in local coordinates, from (0, radius) to (radius, 0). */
    public void getCornerPath(float interpolation, float size, CornerPath path) {
        float radius = size * interpolation;
        path.reset(radius, 180f, 90f);
        path.addArc(0f, 0f, 2 * radius, 2 * radius, 180f, 90f);
    }
}
