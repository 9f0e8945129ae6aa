package spans

/** Marks the text an input method is still composing. */
class ComposingSpan
