package http

import java.lang.reflect.Type

/** Adapts a call to what a service method returns: [getType] is the body type it reads. */
interface ResponseAdapter {
    fun getType(): Type

    fun wrapWithExecutor(call: Call2): Any?
}
