package callbacks

import kotlin.coroutines.Continuation

/** A continuation that a started coroutine resumes with its result. */
interface ResumeTarget : Continuation<Any?>
