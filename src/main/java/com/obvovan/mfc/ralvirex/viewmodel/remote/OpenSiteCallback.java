/*
 * Passes a success flag and an exception from a two-argument callback to
 * LinkToServiceSiteViewModel: success opens the site, failure goes to the companion's error
 * handler, and Unit is returned either way.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class OpenSiteCallback implements Function2<Boolean, Exception, Unit> {
    public final LinkToServiceSiteViewModel viewModel;

    public OpenSiteCallback(LinkToServiceSiteViewModel linkToServiceSiteViewModel) {
        this.viewModel = linkToServiceSiteViewModel;
    }

    @Override
    public final Unit invoke(Boolean obj, Exception exc) {
        // Unboxing means a null flag throws NullPointerException before either branch runs.
        boolean success = obj;
        LinkToServiceSiteViewModel linkToServiceSiteViewModel = this.viewModel;
        if (success) {
            linkToServiceSiteViewModel.openSite();
        } else {
            LinkToServiceSiteViewModel.Companion.handleError(linkToServiceSiteViewModel, exc);
        }
        return Unit.INSTANCE;
    }
}
