/*
 * Runs queries on a Database for the distinct tags of a work spec and for the stored page value of
 * a peer. It also holds an insertion adapter and a shared statement that PageStore uses for
 * inserts and updates.
 */
package app.store;

import android.database.Cursor;

import app.work.database.EntityInserters;
import app.work.database.SharedStatements;
import app.work.database.TagDao;

import java.util.ArrayList;

import elnedor.PeerId;

import room.Database;
import room.RoomQuery;

import shared.HandshakePacket;

public final class WorkTagDao implements TagDao {
   public final Database database;

   public final EntityInserters insertionAdapter;
   public final SharedStatements updateAdapter;

   public WorkTagDao(Database db, int variant) {
      // variant 1 builds the adapters with kinds 6 and 0; any other value gives 8 and 2.
      if (variant != 1) {
         this.database = db;
         this.insertionAdapter = new EntityInserters(this, db, 8);
         this.updateAdapter = new SharedStatements(this, db, 2);
      } else {
         this.database = db;
         this.insertionAdapter = new EntityInserters(this, db, 6);
         this.updateAdapter = new SharedStatements(this, db, 0);
      }
   }

   public final ArrayList getTags(String workSpecId) {
      RoomQuery statement = RoomQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
      // A null id binds NULL, which matches no row under '=', so the list comes back empty.
      if (workSpecId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, workSpecId);
      }

      Database db = this.database;
      db.assertNotMainThread();
      Cursor cursor = HandshakePacket.query(db, statement);
      ArrayList list;
      try {
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // A NULL tag is kept as a null entry rather than skipped.
            list.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         cursor.close();
         statement.release();
      }
      return list;
   }

   public final byte[] getPageValue(PeerId peerId) {
      RoomQuery statement = RoomQuery.acquire(1, "Select value From Page WHERE peerId = ?");
      byte[] id = peerId.bytes;
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindBlob(1, id);
      }

      Database db = this.database;
      db.assertNotMainThread();
      Cursor cursor = HandshakePacket.query(db, statement);
      try {
         // Only the first row is used; no row or a NULL value gives null.
         return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
      } finally {
         cursor.close();
         statement.release();
      }
   }

}
