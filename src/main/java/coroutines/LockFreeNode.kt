package coroutines

import lockfree.ListNode

/** The list node a definition is registered under (see registry.DefinitionRegistry). */
open class LockFreeNode : ListNode()
