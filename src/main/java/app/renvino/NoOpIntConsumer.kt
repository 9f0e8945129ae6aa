/*
 * Takes any Number, converts it to Int and discards it; INSTANCE shares one object.
 */
package app.renvino

class NoOpIntConsumer : (Number) -> Unit {
    override fun invoke(value: Number) {
        value.toInt()
    }

    companion object {
        val INSTANCE = NoOpIntConsumer()
    }
}
