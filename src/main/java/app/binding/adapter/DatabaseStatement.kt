package app.binding.adapter

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** A reused statement of the work database: [kind] 20 deletes the tags of a work spec. */
class DatabaseStatement(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = when (kind) {
        20 -> "DELETE FROM worktag WHERE work_spec_id=?"
        else -> throw IllegalArgumentException("No statement of kind $kind")
    }
}
