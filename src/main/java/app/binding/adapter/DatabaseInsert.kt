/*
 * Builds the insert statement Room runs for rows of the work database, and binds one entity's
 * fields to it. The kind given at construction picks the SQL in createQuery, while bind picks its
 * fields by the entity's runtime type, not by kind. insertItem passes an item to Room's insert,
 * which gets the statement from createQuery and fills it through bind.
 */
package app.binding.adapter

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference
import androidx.work.impl.model.WorkTag

/**
 * Inserts rows of the work database: [kind] 1 a Preference (replacing the key's row), 6 a
 * WorkTag (kept when already there).
 */
class DatabaseInsert(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        1 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
        6 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        else -> throw IllegalArgumentException("No insert of kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (entity) {
            is Preference -> {
                statement.bindString(1, entity.key)
                val value = entity.value
                // A Preference with no value stores SQL NULL in long_value instead of a number.
                if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
            }
            is WorkTag -> {
                statement.bindString(1, entity.tag)
                statement.bindString(2, entity.workSpecId)
            }
        }
    }

    fun insertItem(item: Any) {
        insert(item)
    }
}
