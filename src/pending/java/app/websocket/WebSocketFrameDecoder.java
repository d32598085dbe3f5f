/*
 * Classifies a frame by its six-byte header: a first byte of 0x82 sets the matched state, and any
 * other value sets the unmatched state.
 */
package app.websocket;

import app.databinding.DelegatingStore;

import amqp.engine.ByteBufferSource;
import amqp.engine.ChangeEWSPasswordBindingBase;

public class WebSocketFrameDecoder
	extends ChangeEWSPasswordBindingBase< ByteBufferSource , ByteBufferSource > {


	public WebSocketFrameDecoder( final ByteBufferSource buffer , final DelegatingStore store ) {
		super( buffer , store );
	}

	@ Override
	public final int headerLength() {
		return 6;
	}

	@ Override
	public final void checkHeader( final byte[] headers ) {
		// A header shorter than six bytes throws before currentState is changed.
		if ( ( headers.length < 6 ) ) {
			throw new IllegalArgumentException( "insufficient bytes" );
		}

		final byte first = headers[ 0 ];
		// Masking with 0xff undoes byte sign extension; otherwise 0x82 would read as -126 and
		// never match.
		if ( ( first & 0xff ) != 0x82 ) {
			currentState = unmatchedState;
			return;
		}

		currentState = matchedState;
	}
}
