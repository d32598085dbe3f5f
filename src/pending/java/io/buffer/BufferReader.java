/*
 * Reads 16-bit values from a window of a ByteBuffer that starts at offset and is bounded by limit.
 * The constructor creates the shared ContextExtensions instance if it does not exist yet.
 */
package io.buffer;

import com.obvovan.mfc.ralvirex.extension.ContextExtensions;

import java.nio.ByteBuffer;

public class BufferReader
{
    public ByteBuffer buffer;

    public int limit;
    public int offset;
    public int position;

    public BufferReader()
    {
        if (ContextExtensions.instance == null)
            ContextExtensions.instance = new ContextExtensions();
    }

    // Indexes at or past the limit read as 0.
    public final int readShort(int index)
    {
        // index is relative to offset and is checked only against limit. For example, offset 4 and
        // index 2 read the short at buffer position 6.
        return (index < this.limit) ? this.buffer.getShort(this.offset + index) : 0;
    }
}
