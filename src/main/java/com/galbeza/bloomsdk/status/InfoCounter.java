/*
 * Decodes a counter from a Gson-mapped byte array. The decoder skips two leading bytes, reads a
 * length byte, copies that many following bytes and reads a big-endian int from their start.
 * Missing data or any decoding error yields null.
 */
package com.galbeza.bloomsdk.status;

import com.google.gson.annotations.SerializedName;

import java.nio.ByteBuffer;

public final class InfoCounter {
    @SerializedName("infoCounter") private final byte[] infoCounterBytes;

    public InfoCounter(byte[] infoCounterBytes) {
        this.infoCounterBytes = infoCounterBytes;
    }

    public final Integer parseInfoCounter() {
        try {
            if (infoCounterBytes == null) return null;
            
            ByteBuffer writeBuffer = ByteBuffer.wrap(infoCounterBytes);
            
            // Skip the first 2 bytes
            writeBuffer.get(); // skip first byte
            writeBuffer.get(); // skip second byte
            
            // Next 1 byte indicates data length
            byte infoCounterLength = writeBuffer.get();
            // For example, bytes 00 00 04 00 00 01 2C yield 300. A length under 4, a negative
            // length, or one longer than the remaining bytes throws and returns null, and with a
            // length over 4 only the first four bytes are read.
            ByteBuffer value = ByteBuffer.allocate(infoCounterLength);
            value.put(writeBuffer.array(), writeBuffer.position(), infoCounterLength);
            ByteBuffer readBuffer = ByteBuffer.wrap(value.array());
            int infoCounter = readBuffer.getInt();
            
            return infoCounter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
