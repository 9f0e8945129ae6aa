package app.wrapper

/** Makes a new object of the type it was set up for (the JSON reader's object constructors). */
interface Constructible {
    fun construct(): Any?
}
