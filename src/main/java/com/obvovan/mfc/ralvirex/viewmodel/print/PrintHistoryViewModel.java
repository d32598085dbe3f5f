/*
 * Adds no members; everything here is inherited from BaseViewModel.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

public final class PrintHistoryViewModel extends BaseViewModel {
}
