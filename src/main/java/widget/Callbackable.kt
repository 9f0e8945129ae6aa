package widget

/**
 * Marks an object that can be handed to another component as its callback.
 * Its users call no member through this type.
 */
interface Callbackable
