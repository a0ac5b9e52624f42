// Stand-in for constraint-layout's BasicMeasure.Measure: what to measure and the measured result.
package measure;

public final class MeasureParams {
    public int horizontalBehavior, verticalBehavior, horizontalDimension, verticalDimension, measureStrategy;
    public int measuredWidth, measuredHeight, measuredBaseline;
    public boolean needsSolverPass, measuredHasBaseline;
}
