package app.wrapper

/**
 * Makes an object of a class without running any of its constructors, for classes the JSON reader
 * has to fill that have no no-argument constructor. The fields are left at their zero values.
 */
abstract class InstanceCreator {

    /** A new, unconstructed instance of [type]. */
    @Throws(Exception::class)
    abstract fun newInstance(type: Class<*>): Any

    companion object {
        /**
         * The creator of this runtime: it allocates through sun.misc.Unsafe's allocateInstance
         * (present on Android and the JVM); where that is missing, every call throws
         * UnsupportedOperationException naming the class.
         */
        @JvmField
        val DEFAULT: InstanceCreator = create()

        private fun create(): InstanceCreator {
            return try {
                val unsafeClass = Class.forName("sun.misc.Unsafe")
                val field = unsafeClass.getDeclaredField("theUnsafe")
                field.isAccessible = true
                val unsafe = field.get(null)
                val allocate = unsafeClass.getMethod("allocateInstance", Class::class.java)
                object : InstanceCreator() {
                    override fun newInstance(type: Class<*>): Any {
                        checkInstantiable(type)
                        return allocate.invoke(unsafe, type)!!
                    }
                }
            } catch (e: Exception) {
                object : InstanceCreator() {
                    override fun newInstance(type: Class<*>): Any {
                        throw UnsupportedOperationException("Cannot allocate $type")
                    }
                }
            }
        }

        /** Interfaces and abstract classes have no instances of their own. */
        private fun checkInstantiable(type: Class<*>) {
            val modifiers = type.modifiers
            if (java.lang.reflect.Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: ${type.name}")
            }
            if (java.lang.reflect.Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: ${type.name}")
            }
        }
    }
}
