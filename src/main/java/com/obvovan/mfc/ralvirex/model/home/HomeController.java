/*
 * Reports home-screen state as BadgeFlags, with refresh and reset, and is also a DeviceEvent.
 */
package com.obvovan.mfc.ralvirex.model.home;

import app.ui.observe.DeviceEvent;

public interface HomeController extends DeviceEvent {

	BadgeFlags getState();
	void refresh();
	void reset();
}
