// Stand-in name for Material's ExtendedFloatingActionButton.Size; the declaration is material.FabSize.
package sizing;

public interface Size extends material.FabSize {
}
