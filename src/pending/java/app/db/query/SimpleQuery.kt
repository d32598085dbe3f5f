package app.db.query

/**
 * A simple query that takes SQL with no bind arguments.
 */
class SimpleQuery(@JvmField val query: String) : SqlQuery {

    override fun getQuery(): String {
        return query
    }

    /**
     * There are no arguments to bind, so the SQL must contain no placeholders.
     */
    override fun bindArguments(statement: SqlStatement) {
        // Do nothing.
    }

    companion object
}
