package chat

/**
 * A configuration built by GraphResponseHelper.createDefaultConfig; [kind] is the preset it was
 * built from (8 for the default one). Each call builds a new, unshared instance.
 */
class ChatHost(val kind: Int)
