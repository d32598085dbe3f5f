/*
 * Observable, DeviceEvent-based selection of RegionInfo items: list them, test whether any exist,
 * and get or set the current one.
 */
package com.obvovan.mfc.ralvirex.model.data;

import java.util.List;

import app.ui.observe.DeviceEvent;
import app.ui.observe.Observable;

public interface ItemSelection extends DeviceEvent, Observable {

	void setCurrent(RegionInfo regionInfo);
	List<RegionInfo> getItems();
	RegionInfo getCurrent();
	boolean hasItems();
}
