package app.websocket;

import java.security.SecureRandom;

/**
 * Holds one process-wide SecureRandom, created when the class is first initialized.
 */
public final class SecureRandomHolder {

	// Shared instance; SecureRandom is thread-safe
	public final static SecureRandom RANDOM = new SecureRandom();
}
