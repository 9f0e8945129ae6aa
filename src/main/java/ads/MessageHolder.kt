/*
 * Holds a text and a kind. As a statement sink it supplies the text as its query and writes
 * nothing, and construct() throws with the text as its message.
 */
package ads

import com.google.gson.JsonIOException
import db.Statement
import db.StatementSink
import app.wrapper.Constructible

// Kind 3 is a named marker whose toString() is its text.
class MessageHolder : Constructible, StatementSink {
    var text: String? = null
    val kind: Int

    constructor(text: String?, kind: Int) {
        // Kinds 2 and 5 require non-null text; here !! throws a NullPointerException otherwise.
        this.text = if (kind == 2 || kind == 5) text!! else text
        this.kind = kind
    }

    constructor(kind: Int) {
        this.text = null
        this.kind = kind
    }

    constructor() {
        text = "internal:health-check-consumer-listener"
        kind = 3
    }

    override fun construct() = throw JsonIOException(text)

    override fun getQuery(): String? = text

    override fun execute(writer: Statement) = Unit

    override fun toString(): String {
        return if (kind == 3) {
             text!!
        } else {
            super.toString()
        }
    }
}
