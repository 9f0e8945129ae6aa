package b1

/**
 * Marks the objects the binding code hands around as its own listeners; it asks nothing of them.
 */
interface d_2
