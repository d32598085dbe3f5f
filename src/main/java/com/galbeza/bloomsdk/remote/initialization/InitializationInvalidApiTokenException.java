/*
 * Fixed initialization failure passing byte 17, value 0 and "invalid token" to its parent.
 */
package com.galbeza.bloomsdk.remote.initialization;

public final class InitializationInvalidApiTokenException extends InitializationException
  //C === 0x11
  {
    public InitializationInvalidApiTokenException() {
      super((byte) 17, 0, "invalid token", null);
    }
  }
