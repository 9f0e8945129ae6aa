package sqlitewrap

import android.database.sqlite.SQLiteDatabase

/** Wraps one open [database], so the same wrapper can be reused while that database is in use. */
class DatabaseWrapper(@JvmField val database: SQLiteDatabase)
