// Stand-in for constraint-layout's SolverVariable: its goal strengths.
package solver;

public class Variable {
    public final float[] strengthVector = new float[9];
}
