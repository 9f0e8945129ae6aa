package stream

import buffers.Buffer

/** A [Buffer] that is handed on in pieces of at most [chunkSize] characters. */
class ChunkedBuffer(val buffer: Buffer, val chunkSize: Int)
