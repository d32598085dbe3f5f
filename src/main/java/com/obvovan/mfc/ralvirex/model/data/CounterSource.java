/*
 * Observable source that returns an int count for each label and can set a label.
 */
package com.obvovan.mfc.ralvirex.model.data;

import app.ui.observe.Observable;

public interface CounterSource extends Observable {

	int get(String label);
	void setLabel(String label);
}
