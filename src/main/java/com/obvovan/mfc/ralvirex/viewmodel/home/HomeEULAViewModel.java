/*
 * Adds nothing to BaseViewModel; it only gives its screen a distinct type.
 */
package com.obvovan.mfc.ralvirex.viewmodel.home;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

public final class HomeEULAViewModel extends BaseViewModel {}
