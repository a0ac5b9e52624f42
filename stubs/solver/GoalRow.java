// Stand-in for constraint-layout's solver PriorityGoalRow.
package solver;

public class GoalRow {
}
