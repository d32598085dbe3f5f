/*
 * Encodes bytes as padded Base64 text. encode turns each three-byte group into four six-bit values
 * that encodeSextet maps to characters; one or two leftover bytes give two or three characters
 * plus '=' padding, with the last character read from packed ASCII constants.
 */
package app.websocket;

import java.nio.charset.StandardCharsets;

public final class Base64Encoder {

	// Characters for the values 0, 4, 8, ..., 60, lowest byte first
	public final static int[] s__ENCODE_MASKS = new int[] {
		0x4D494541, // 'A', 'E', 'I', 'M'
		0x63595551, // 'Q', 'U', 'Y', 'c'
		0x736F6B67, // 'g', 'k', 'o', 's'
		0x38343077  // 'w', '0', '4', '8'
	};

	/**
	 * Maps a value 0..63 to its Base64 character by range offsets: 0..25 count from 'A', 26..51
	 * from 'a' (0x47 + 26 = 0x61), 52..61 become digits (52 - 4 = '0'), 62 becomes '+' and 63
	 * becomes '/'.
	 */
	public final static byte encodeSextet( final byte bits ) {
		int code;
		if ( bits < 0x1A ) {
			code = 0x41 + bits;
		}
		else if( bits < 0x34 ) {
			code = 0x47 + bits;
		}
		else if ( bits < 0x3E ) {
			code = bits - 0x04;
		}
		else {
			code = ( bits == 0x3E ) ? 0x2B : 0x2F;
		}
		return ( byte ) ( code );
	}

	public final static String encode( final byte[] dataValues ) {

		if ( dataValues == null ) {
			final String msg = "null or empty dataValues";
			throw new IllegalArgumentException( msg );
		}

		if ( dataValues.length == 0 ) {
			return "";
		}

		// The output has one group per three input bytes, rounded up; 4 bytes give 1 + 3/3 = 2
		// groups, or 8 characters.
		final int padding = 1 + ( ( dataValues.length - 1 ) / 3 );
		final byte[] encodeValues = new byte[ 4 * padding ];

		int dataIndex = 0;
		int encodeIndex = 0;
		for ( ; ( dataValues.length - dataIndex ) >= 3; ) {

			byte b1 = dataValues[ dataIndex ];
			byte b2 = dataValues[ dataIndex + 1 ];
			byte b3 = dataValues[ dataIndex + 2 ];

			byte sextet;

			sextet = ( byte ) ( ( b1 >> 2 ) & 0x3f );
			encodeValues[ encodeIndex ] = encodeSextet( sextet );

			// The low two bits of b1 form the top of this sextet; masking b2 after the shift drops
			// the sign-extended bits of a negative byte.
			sextet = ( byte ) ( ( ( b1 << 4 ) & 0x3f ) | ( ( b2 >> 4 ) & 0x0f ) );
			encodeValues[ encodeIndex + 1 ] = encodeSextet( sextet );

			sextet = ( byte ) ( ( ( b2 << 2 ) & 0x3f ) | ( ( b3 >> 6 ) & 0x03 ) );
			encodeValues[ encodeIndex + 2 ] = encodeSextet( sextet );

			sextet = ( byte ) ( b3 & 0x3f );
			encodeValues[ encodeIndex + 3 ] = encodeSextet( sextet );

			encodeIndex += 4;
			dataIndex += 3;
		}

		if ( dataValues.length - dataIndex == 2 ) {

			byte b1 = dataValues[ dataIndex ];
			byte b2 = dataValues[ dataIndex + 1 ];

			byte sextet;

			sextet = ( byte ) ( ( b1 >> 2 ) & 0x3f );
			encodeValues[ encodeIndex ] = encodeSextet( sextet );

			sextet = ( byte ) ( ( ( b1 << 4 ) & 0x3f ) | ( ( b2 >> 4 ) & 0x0f ) );
			encodeValues[ encodeIndex + 1 ] = encodeSextet( sextet );

			sextet = ( byte ) ( b2 & 0x0F );
			// Looks up the value (b2 & 0x0F) * 4 in the table at entry sextet >> 2, byte sextet &
			// 3; a nibble of 5 selects entry 1, byte 1.
			encodeValues[ encodeIndex + 2 ] = ( byte ) ( ( s__ENCODE_MASKS[ sextet >> 2 ] >> ( ( sextet & 0x03 ) << 3 ) ) & 0xFF );
			encodeValues[ encodeIndex + 3 ] = ( byte ) '=';
		}

		if ( dataValues.length - dataIndex == 1 ) {

			byte b1 = dataValues[ dataIndex ];

			byte sextet;

			sextet = ( byte ) ( ( b1 >> 2 ) & 0x3f );
			encodeValues[ encodeIndex ] = encodeSextet( sextet );

			sextet = ( byte ) ( b1 & 0x03 );
			// 'A', 'Q', 'g', 'w', lowest byte first
			encodeValues[ encodeIndex + 1 ] = ( byte ) ( ( 0x77675141 >> ( ( sextet & 0x03 ) << 3 ) ) & 0xFF );
			encodeValues[ encodeIndex + 2 ] = ( byte ) '=';
			encodeValues[ encodeIndex + 3 ] = ( byte ) '=';
		}

		return new String( encodeValues, StandardCharsets.US_ASCII );
	}

}
