/*
 * Finds or saves a HomeIconConfig for each serial number and lists all groups.
 */
package com.obvovan.mfc.ralvirex.model.home;

public interface HomeRepository {

	HomeIconConfig findGroup(String serialNumber);
	void saveGroup(HomeIconConfig groupConfig, String serialNumber);
	HomeIcon[] getGroups();
}
