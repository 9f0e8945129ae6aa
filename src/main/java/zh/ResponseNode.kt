package zh

import ads.AdFactory

/** The root node of a parsed document; [factory] is the parser that built it, if known. */
class ResponseNode(var factory: AdFactory? = null) : TreeNode()
