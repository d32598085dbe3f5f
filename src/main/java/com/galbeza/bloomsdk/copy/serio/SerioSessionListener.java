/*
 * Callbacks through which a SerioSessionImpl reports errors as CopyException, received packets,
 * and payloads.
 */
package com.galbeza.bloomsdk.copy.serio;

import com.galbeza.bloomsdk.copy.CopyException;

public interface SerioSessionListener {

	void onError(SerioSessionImpl session, CopyException exception);
	void onPacket(SerioSessionImpl session, SerioEvent packet);
	void onPayload(SerioPayload payload);
}
