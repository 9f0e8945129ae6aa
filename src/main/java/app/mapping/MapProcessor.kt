package app.mapping

/** Takes a map of values handed over from another thread (DispatchTask kind 15). */
fun interface MapProcessor {
    fun onMap(data: Map<Any, Any>)

    companion object {
        /** Hands [data] to [processor]. */
        @JvmStatic
        fun process(processor: MapProcessor, data: Map<Any, Any>) {
            processor.onMap(data)
        }
    }
}
