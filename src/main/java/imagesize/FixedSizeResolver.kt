package imagesize

import coil.size.Size
import coil.size.SizeResolver

/** Resolves every request to the same [size], whatever the target measures. */
class FixedSizeResolver(private val size: Size) : SizeResolver {
    override suspend fun size(): Size = size
}
