/*
 * Copy job interface that is also a DeviceEvent: setDevice, addPage and setResumeType feed in a
 * device, pages and a resume type, start, abort and clear drive the job, and the getters read back
 * pages, flags, resume types, state and error.
 */
package com.obvovan.mfc.ralvirex.model.copy;

import com.galbeza.bloomsdk.copy.job.CopyState;
import com.galbeza.bloomsdk.copy.job.ResumeType;
import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

import app.ui.observe.DeviceEvent;

/**
 * Copy controls plus read-back getters; failures come back as RalviRexException, for example
 * CopyPausedWithNextPageException.
 */
public interface CopyController extends DeviceEvent {

	// controls
	void initialize();
	void setDevice(Device device);
	void clear();
	void abort();
	void addPage(OptionValue option);
	void setResumeType(ResumeType item);
	void start();

	// getters
	OptionValue[] getPages();
	CopyFlag[] getFlags();
	Device getDevice();
	ResumeType[] getResumeTypes();
	CopyState getState();
	RalviRexException getError();
}
