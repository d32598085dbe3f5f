/*
 * Mutable holder for a list of encryption types and a key string, which start as Kotlin's shared
 * empty list and an empty string.
 */
package app.nfc;

import com.galbeza.bloomsdk.nfc.AuthenticationType;
import com.galbeza.bloomsdk.nfc.EncryptionType;

import java.util.List;

import kotlin.collections.EmptyList;

public final class SecurityConfig
{
    /**
     * Starts as Kotlin's read-only EmptyList, so callers assign a new list here instead of adding
     * to the existing one.
     */
    public List<? extends EncryptionType> encryptionTypes;

    public String key;

    public SecurityConfig() {
        // Loads the companion object before the fields are set.
        AuthenticationType.Companion companion = AuthenticationType.Companion;
        encryptionTypes = EmptyList.INSTANCE;
        key = "";
    }
}
