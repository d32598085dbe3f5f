package metadata

import java.nio.ByteBuffer

/**
 * Where CommonUtils.parseMetadata found the metadata table of a font file: the buffer, the
 * table's root offset, and the start and size of its field table.
 */
class BufferMetadata {
    lateinit var buffer: ByteBuffer
    var offset: Int = 0
    var tableStart: Int = 0
    var tableSize: Short = 0
}
