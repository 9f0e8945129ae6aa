package zh

/** A CDATA section of a parsed document; [E] gives its text. */
class c_2(text: String) : e_2(text)
