/*
 * Pairs a hash function code with its digest length. fromCode yields only SHA2_256 (code 0x12, 32
 * bytes) or NONE (code 0, length -1) and rejects any other code. equals, hashCode and toString all
 * read the same components() array, so they stay consistent.
 */
package elnedor;

import java.util.Arrays;

public final class HashType extends androidx.activity.h_2 {
        public static final HashType NONE = new HashType(0, -1);
        public static final HashType SHA2_256 = new HashType(0x12, 32);
        public final int code;
        public final int length;

        public HashType(int code, int length) {
            this.code = code;
            this.length = length;
        }

        private Object[] components() {
            return new Object[]{code, length};
        }

        public static HashType fromCode(int type) {
            if (type == 0x12) {
                return SHA2_256;
            } else if(type == 0) {
                return NONE;
            }
            // For example, fromCode(0x13) throws IllegalArgumentException.
            throw new IllegalArgumentException(androidx.activity.h_2.Z("unsupported hashtype ", type));
        }

        @Override
        public boolean equals(Object o) {
            if (o != null && HashType.class == o.getClass()) {
                return Arrays.equals(components(), ((HashType) o).components());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Equal instances share class and components, so this keeps hashCode consistent with
            // equals.
            return HashType.class.hashCode() + Arrays.hashCode(components()) * 31;
        }

        @Override
        public String toString() {
            Object[] values = components();
            // Two names match the two components, so the loop indexes both arrays safely.
            String[] names = "g;h".split(";");
            StringBuilder builder = new StringBuilder();
            androidx.activity.h_2.k0(HashType.class, builder, "[");
            for (int i = 0; i < names.length; i++) {
                builder.append(names[i]);
                builder.append("=");
                builder.append(values[i]);
                if (i != names.length - 1) {
                    builder.append(", ");
                }
            }
            return builder.append("]").toString();
        }

    }
