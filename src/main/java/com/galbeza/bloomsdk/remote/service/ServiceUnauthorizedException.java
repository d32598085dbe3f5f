/*
 * Not-authorized failure, still typed as an InitializationException, passing byte 32, value 0 and
 * "Not authorized".
 */
package com.galbeza.bloomsdk.remote.service;

import com.galbeza.bloomsdk.remote.initialization.InitializationException;

public final class ServiceUnauthorizedException extends InitializationException
  //C === 0x20
  {
    public ServiceUnauthorizedException() {
      super((byte) 32, 0, "Not authorized", null);
    }
  }
