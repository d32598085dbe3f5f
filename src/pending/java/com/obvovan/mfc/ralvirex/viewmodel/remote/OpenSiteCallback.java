package com.obvovan.mfc.ralvirex.viewmodel.remote;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.i;

import kotlin.Unit;

/**
 * Invoked with a Boolean success flag and an Exception. A null flag throws NullPointerException
 * when it is unboxed.
 */
public final class OpenSiteCallback implements Function2 {
    public final LinkToServiceSiteViewModel viewModel;

    public OpenSiteCallback(LinkToServiceSiteViewModel linkToServiceSiteViewModel) {
        this.viewModel = linkToServiceSiteViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean success = (Boolean) obj;
        Exception exc = (Exception) obj2;
        LinkToServiceSiteViewModel linkToServiceSiteViewModel = this.viewModel;
        // The exception is read only on failure, so it may be null on success.
        if (success) {
            i.c(linkToServiceSiteViewModel, null, null, new LinkToServiceSiteViewModel$openSite$1(linkToServiceSiteViewModel, null), 3);
        } else {
            LinkToServiceSiteViewModel.handleError(linkToServiceSiteViewModel, exc);
        }
        return Unit.INSTANCE;
    }
}
