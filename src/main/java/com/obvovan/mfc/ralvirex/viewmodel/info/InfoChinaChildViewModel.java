/*
 * Adds nothing to BaseViewModel; it only gives its screen a distinct type.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

public final class InfoChinaChildViewModel extends BaseViewModel {}
