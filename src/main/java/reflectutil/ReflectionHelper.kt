package reflectutil

import java.lang.reflect.Constructor

/** Names reflected members in messages. */
object ReflectionHelper {
    /** The constructor as "Type(ParamType1, ParamType2)", with the declaring class's full name. */
    @JvmStatic
    fun describe(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
