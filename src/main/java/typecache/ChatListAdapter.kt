package typecache

import java.util.concurrent.ConcurrentHashMap
import result.Result

/** The cache entry of one class: the result computed for each list of type arguments. */
class ChatListAdapter {
    @JvmField
    val cache = ConcurrentHashMap<List<KeyWrapper>, Result>()
}
