/*
 * Derives a security token from key bytes that a subclass supplies. The key bytes are hashed with
 * SHA-256, and the 32-byte digest is encoded with a CyclicTask codec. The encoded text is then
 * lowercased and any '=' characters are removed. Subclasses also supply salt, hash and identity
 * bytes, but only the key bytes feed the token.
 */
package app.provisioning.security;

import app.text.FontCallback;
import app.codec.BlockCodec;
import app.codec.CyclicTask;

import com.microsoft.azure.sdk.iot.provisioning.security.exceptions.SecurityProviderException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DerivedKeySecurityProvider extends FontCallback {
    public DerivedKeySecurityProvider() {
        super(false);
    }

    public abstract byte[] getSaltBytes();

    public abstract byte[] getKeyBytes();

    public abstract byte[] getHashBytes();

    public abstract byte[] getIdentityBytes();

    @Override
    public final String getSecurityToken() throws SecurityProviderException {
        try {
            // Despite the variable's name, these bytes come from getKeyBytes, not
            // getIdentityBytes.
            byte[] identityBytes = getKeyBytes();

            MessageDigest keyClone = MessageDigest.getInstance("SHA-256");

            // SHA-256 always returns 32 bytes whatever the input length, so even an empty key
            // gives a full-length digest.
            byte[] keyHash = keyClone.digest(identityBytes);

            // A fresh codec is built on each call, so no codec state carries from one token to the
            // next.
            BlockCodec codec = new CyclicTask(5, 8, 0, 0);

            // the padding character ('=') must not be part of the codec's alphabet
            if (CyclicTask.DECODE_TABLE[61] != -1) {
                throw new IllegalArgumentException("pad must not be in alphabet or whitespace");
            }

            byte[] derivedKeyValue = codec.encode(keyHash);

            String derivedKeyString = new String(derivedKeyValue, StandardCharsets.UTF_8).toLowerCase();

            // Every '=' is removed wherever it appears, for example trailing padding, so the token
            // holds only encoded characters.
            if (derivedKeyString.contains("=")) {
                derivedKeyString = derivedKeyString.replace("=", "");
                derivedKeyString = derivedKeyString.toLowerCase();
            }

            return derivedKeyString;
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityProviderException(e);
        }
    }
}
