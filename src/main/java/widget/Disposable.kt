package widget

/**
 * Marks an object that holds a listener or resource the owner drops when done with it.
 * Its users call no member through this type.
 */
interface Disposable
