/*
 * Invalid-ticket failure that uses the same byte 8 as the no-ticket type but value 1.
 */
package com.galbeza.bloomsdk.remote.initialization;

public final class InitializationInvalidTicketException extends InitializationException
  //C === 08
  //E === 01 (0x01)
  {
    public InitializationInvalidTicketException() {
      super((byte) 8, 1, "Invalid Ticket", null);
    }
  }
