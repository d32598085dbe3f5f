/*
 * Marker interface with no methods, passed to ScanCallback as the task.
 */
package com.galbeza.bloomsdk.scan;

public interface ScanEvent
  {
  }
