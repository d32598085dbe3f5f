/*
 * Fixed initialization failure that passes byte 9, value 0 and "already registered" to
 * InitializationException.
 */
package com.galbeza.bloomsdk.remote.initialization;

public final class InitializationAlreadyRegisteredException extends InitializationException
  //C === 09
  {
    public InitializationAlreadyRegisteredException() {
      super((byte) 9, 0, "already registered", null);
    }
  }
