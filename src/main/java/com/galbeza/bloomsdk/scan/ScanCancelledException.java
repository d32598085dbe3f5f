/*
 * Cancellation expressed as a ScanException with byte 0, value 0 and the message "Cancel".
 */
package com.galbeza.bloomsdk.scan;

public final class ScanCancelledException extends ScanException
  {
    public ScanCancelledException() {
      super((byte)0, 0, "Cancel", null);
    }
  }
