package app.provisioning.security;

import app.text.FontCallback;

/**
 * Abstract FontCallback subtype that declares no members of its own.
 */
public abstract class AbstractSymmetricKeyProvider extends FontCallback {
}
