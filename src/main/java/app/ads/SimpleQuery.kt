package app.ads

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/** A query without arguments; [kind] is the tag its caller gives it. */
class SimpleQuery(private val query: String, @JvmField val kind: Int) : SupportSQLiteQuery {
    override val sql: String
        get() = query

    override val argCount: Int
        get() = 0

    override fun bindTo(statement: SupportSQLiteProgram) {}
}
