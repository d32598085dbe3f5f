/*
 * A security provider whose token is the registration id given at construction. The key is stored
 * but plays no part in getSecurityToken.
 */
package app.provisioning.security;

import app.text.FontCallback;

import com.microsoft.azure.sdk.iot.provisioning.security.exceptions.SecurityProviderException;

public final class RegistrationIdSecurityProvider extends FontCallback {
    public final byte[] key;
    public final String registrationId;

    public RegistrationIdSecurityProvider(byte[] key, String registrationId) {
        super(false);
        // A null id fails here with a NullPointerException from isEmpty, so only non-null,
        // non-empty ids are ever stored.
        if (registrationId.isEmpty()) {
            throw new IllegalArgumentException("Registration ID cannot be null");
        }

        // The array is kept by reference, so later changes by the caller show through this field.
        this.key = key;
        this.registrationId = registrationId;
    }

    @Override
    public final String getSecurityToken() throws SecurityProviderException {
        if (registrationId != null && !registrationId.isEmpty()) {
            return registrationId;
        } else {
            throw new SecurityProviderException("Registration is null or empty");
        }
    }
}
