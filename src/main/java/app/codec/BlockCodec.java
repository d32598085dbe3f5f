package app.codec;

import java.util.Arrays;

abstract
public class BlockCodec {

	public final int blockSize;

	public final int bufferSize;
	public BlockCodec( final int unusedByteCount, final int lineLength, final int chunkSize, final int bytesPerEncodedBlock ) {

		// Round chunkSize down to a multiple of lineLength when chunkSize and bytesPerEncodedBlock are positive
		int _bufferSize = 0;
		if ( ( chunkSize > 0 ) && ( bytesPerEncodedBlock > 0 ) ) {
			// Example: chunkSize 76 with lineLength 64 gives 64. A lineLength of 0 with a positive
			// chunkSize and bytesPerEncodedBlock throws ArithmeticException.
			_bufferSize = ( chunkSize / lineLength ) * lineLength;
		}
		this.bufferSize = _bufferSize;

		this.blockSize = bytesPerEncodedBlock;
	}

	/**
	 * Returns context.buffer with room for minAdditionalSpace bytes past pos. A state with no
	 * buffer gets 8192 bytes, and both positions are reset.
	 */
	public final static byte[] ensureCapacity( final int minAdditionalSpace, final CodecState context ) {

		if ( context.buffer == null )
		{
			context.buffer = new byte[ 8192 ];
			context.pos = 0;
			context.readPos = 0;
		}
		else
		{
			final int capacity = context.pos + minAdditionalSpace;
			if ( capacity - context.buffer.length > 0 ) {
				// capacity > context.buffer.length
				final int oldCapacity = context.buffer.length;
				// Doubles the size, e.g. 8192 to 16384. If more is needed, as with 20000, the
				// required size is used instead.
				int newCapacity = oldCapacity << 1;

				// Grow to the larger of twice the old size and the required size, compared unsigned
				if ( Integer.compareUnsigned( newCapacity, capacity ) < 0 ) {
					newCapacity = capacity;
				}
				// The unsigned compare also catches a doubled size that overflowed past
				// Integer.MAX_VALUE.
				if ( Integer.compareUnsigned( newCapacity, Integer.MAX_VALUE - 8 ) > 0 ) {
					int minCapacity = capacity;

					// A negative required size means pos plus minAdditionalSpace overflowed int.
					if ( minCapacity < 0 ) {
						throw new OutOfMemoryError(
							"Unable to allocate array size: " + ( minCapacity & 0xFFFFFFFFL ) );
					}
					else {
						// Use at least the largest safe array size
						newCapacity = ( minCapacity <= ( Integer.MAX_VALUE - 8 ) )
							? ( Integer.MAX_VALUE - 8 )
							: minCapacity;
					}
				}
				final byte[] copy = new byte[ newCapacity ];

				// The whole old array is copied, so pos and readPos stay valid.
				System.arraycopy( context.buffer, 0, copy, 0, context.buffer.length );

				context.buffer = copy;
			}
		}
		return context.buffer;
	}
	/**
	 * Copies up to bytesRemaining unread bytes into buf from index 0. With no buffer, nothing is
	 * copied.
	 */
	public final static void drainBuffer( byte[] buf, int bytesRemaining, CodecState context ) {
		if ( context.buffer != null ) {
			final int c = Math.min ( context.pos - context.readPos, bytesRemaining );
			System.arraycopy( context.buffer, context.readPos, buf, 0, c);

			context.readPos += c;
			if ( context.readPos >= context.pos ) {
				// The next ensureCapacity then allocates afresh and resets both positions.
				context.buffer = null; // everything buffered has been read
			}
		}
	}

	/**
	 * decode passes the input length as i, then -1 to mark the end of input.
	 */
	abstract
	public void processBytes( byte[] bytes, int i, CodecState context );

	/**
	 * Feeds the input to processBytes, signals the end of input and
	 * returns the bytes produced.
	 *
	 * @param dataValues the dataValues.
	 * @return the produced bytes, or the input itself when it is null or empty.
	 */
	public final byte[] decode( final byte[] dataValues ) {
		if ( ( dataValues == null ) || ( dataValues.length == 0 ) ) {
			return dataValues;
		}

		final int len = dataValues.length;
		if (dataValues.length == 0) {
			return dataValues;
		} else {
			final CodecState context = new CodecState();

			this.processBytes( dataValues, len, context);
			// The -1 call lets the subclass write out any partial block it still holds.
			this.processBytes( dataValues, -1, context);
			// If nothing was produced, pos and readPos are both 0, and an empty array is returned.
			final int avail = context.pos - context.readPos;
			final byte[] buf = new byte[ avail ];
			drainBuffer( buf, avail, context );
			return buf;
		}
	}

	/**
	 * A fresh, unshared state is created for each decode call.
	 */
	public static final
	class CodecState {
		public int ibitWorkArea; // int work area
		public long lbitWorkArea; // long work area
		public byte[] buffer; // Produced bytes not yet drained, or null
		public int pos; // Write position in `buffer`
		public int readPos; // Read position in `buffer`
		public boolean eof; // Set once the end of input has been seen
		public int currentLinePos; // Position within the current line
		public int modulus; // Position within the current block

		@ Override
		public final String toString() {
			return (this.getClass().getSimpleName() + "[buffer=" + Arrays.toString( this.buffer ) + ", currentLinePos=" + this.currentLinePos + ", eof=" + this.eof +
				", ibitWorkArea=" + this.ibitWorkArea + ", lbitWorkArea=" + this.lbitWorkArea + ", modulus=" +
				this.modulus + ", pos=" + this.pos + ", readPos=" + this.readPos + "]" );
		}
	}
}
