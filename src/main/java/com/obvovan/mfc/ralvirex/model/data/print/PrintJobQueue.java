/*
 * Print queue that takes a raw list of URIs and a temp file, exposes pending jobs as a map from
 * Uri to ExcelSheetsResult, and can be cleared or closed.
 */
package com.obvovan.mfc.ralvirex.model.data.print;

import android.net.Uri;
import android.util.ArrayMap;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

import java.io.File;
import java.util.ArrayList;

import app.rasterizer.office.ExcelSheetsResult;
import app.ui.observe.DeviceEvent;

public interface PrintJobQueue extends DeviceEvent {

	ArrayMap<Uri, ExcelSheetsResult> getPendingJobs();

	void enqueue(ArrayList uris, File tempFile);
	void clear();
	void close();

	RalviRexException getError();
}
