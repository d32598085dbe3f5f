/*
 * Home icons as both full and visible lists, with a scroll position (index plus offset), edit mode
 * and per-icon selection.
 */
package com.obvovan.mfc.ralvirex.model.home;

import app.ui.observe.DeviceEvent;

public interface HomeItemList extends DeviceEvent {

	HomeIcon[] getItems();
	HomeIcon[] getVisibleItems();
	void setScrollPosition(int index, int offset);
	boolean isEditing();
	void setSelected(HomeIcon homeIcon, boolean isSelected);
	void clearSelection();
	void initialize();
	/** Rebuilds the icons for the selected device. */
	void refresh();
}
