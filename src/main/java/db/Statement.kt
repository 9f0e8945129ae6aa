package db

/**
 * A compiled SQL statement that a [StatementSink] binds its arguments to before the statement
 * runs.
 */
interface Statement
