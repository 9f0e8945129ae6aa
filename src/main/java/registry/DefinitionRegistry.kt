package registry

import coroutines.LockFreeNode
import definitions.Definition
import java.util.concurrent.ConcurrentHashMap

/** The registered definitions, each with the list node it was linked in under. */
class DefinitionRegistry : ConcurrentHashMap<Definition, LockFreeNode>()
