/*
 * Adds no members; everything here is inherited from BaseViewModel.
 */
package com.obvovan.mfc.ralvirex.viewmodel.plugin;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

public final class PluginReceiverViewModel extends BaseViewModel {
}
