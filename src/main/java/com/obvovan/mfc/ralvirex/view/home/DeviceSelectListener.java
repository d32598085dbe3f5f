/*
 * Callback contract through which a listener is told which HomeUiState was picked.
 */
package com.obvovan.mfc.ralvirex.view.home;

import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

public interface DeviceSelectListener {
    void onItemSelected(HomeUiState homeUiState);
}
