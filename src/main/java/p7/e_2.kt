package p7

/** A marker for the app's shared callback objects; no caller reaches a member through it. */
interface e_2
