/*
 * Adds no members; everything here is inherited from BaseViewModel.
 */
package com.obvovan.mfc.ralvirex.viewmodel.onBoarding;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

public final class OnBoardingViewModel extends BaseViewModel {
}
