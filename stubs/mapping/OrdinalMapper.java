// Stands for an R8 enum-switch mapping: maps a 1-based enum code to its 0-based ordinal.
package mapping;

public final class OrdinalMapper {
    public static int toIndex(int code) {
        return code - 1;
    }
}
