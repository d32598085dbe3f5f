/*
 * No-ticket failure that shares byte 8 with the invalid-ticket type and is told apart by value 3.
 */
package com.galbeza.bloomsdk.remote.initialization;

public final class InitializationNoTicketException extends InitializationException
  //C === 08
  //E === 03
  {
    public InitializationNoTicketException() {
      super((byte) 8, 3, "No Ticket", null);
    }
  }
