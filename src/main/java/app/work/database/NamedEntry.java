/*
 * Immutable name and value pair; name is checked for null and value may be null.
 */
package app.work.database;

import lang.Preconditions;

public final class NamedEntry {
   public final String name;
   public final String value;

   public NamedEntry(String name, String value) {
      Preconditions.checkNotNullParameter(name, "name");
      this.name = name;
      this.value = value;
   }
}
