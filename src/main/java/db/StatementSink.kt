package db

/**
 * A query to run: its SQL text ([getQuery]) and the binding of its arguments to the compiled
 * [Statement] ([execute]); a query without arguments binds nothing.
 */
interface StatementSink {
    fun getQuery(): String?

    fun execute(writer: Statement)
}
