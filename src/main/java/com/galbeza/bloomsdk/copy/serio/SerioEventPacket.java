package com.galbeza.bloomsdk.copy.serio;

/**
 * Declares no members of its own beyond those of SerioEvent.
 */
public final class SerioEventPacket extends SerioEvent {
}
