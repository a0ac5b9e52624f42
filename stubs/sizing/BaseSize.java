// Stand-in for Material's ExtendedFloatingActionButton wrap-content Size.
package sizing;

public abstract class BaseSize implements Size {
}
