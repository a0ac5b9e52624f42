/*
 * Immutable link from a work spec to a prerequisite. Only the prerequisite id is checked for null,
 * so workSpecId may be null.
 */
package app.work.database;

import lang.Preconditions;

public final class Dependency {
   public final String workSpecId;
   public final String prerequisiteId;

   public Dependency(String workSpecId, String prerequisiteId) {
      Preconditions.checkNotNullParameter(prerequisiteId, "prerequisiteId");
      this.workSpecId = workSpecId;
      this.prerequisiteId = prerequisiteId;
   }
}
