package exceptions

/** Thrown when a buffer has too little free space for a write (Ktor's exception). */
typealias InsufficientSpaceException = io.ktor.utils.io.core.InsufficientSpaceException
