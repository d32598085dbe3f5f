/*
 * Fixed initialization failure passing byte 18, value 0 and "invalid service" to its parent.
 */
package com.galbeza.bloomsdk.remote.initialization;

public final class InitializationInvalidServiceException extends InitializationException
  //C === 0x12
  {
    public InitializationInvalidServiceException() {
      super((byte) 18, 0, "invalid service", null);
    }
  }
