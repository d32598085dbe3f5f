/*
 * Listener that a scan reports to for its start, each saved page file, its finish, and failures
 * given as a ScanException.
 */
package com.galbeza.bloomsdk.scan;

import java.io.File;
import java.io.IOException;

/**
 * Receives notifications about a scan.
 */
public interface ScanCallback
  {
    public void onStart(ScanEvent task);

    public void onPageSaved(ScanEvent task, int pageNumber, File file) throws IOException;

    public void onFinish(ScanEvent task);

    public void onError(ScanJobImpl scanJobImpl, ScanException err);
  }
