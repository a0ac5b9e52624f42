/*
 * Pair of a key and a nullable long value, compared by value.
 */
package app.work.database;

import lang.Preconditions;

public final class Preference {
   public final String key;
   public final Long value;

   public Preference(String key, Long value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Preference)) {
         return false;
      } else {
         Preference that = (Preference)other;
         // Both fields must match, and a null value equals only another null value.
         if (!Preconditions.areEqual(this.key, that.key)) {
            return false;
         } else if (!Preconditions.areEqual(this.value, that.value)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Assumes key is not null. For example, a key hash of 10 and a null value give 10*31+0 =
      // 310.
      int keyHash = this.key.hashCode();
      Long value = this.value;
      int valueHash;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      return keyHash * 31 + valueHash;
   }

   @Override
   public String toString() {
      return "Preference(key=" + this.key + ", value=" + this.value + ")";
   }
}
