/*
 * Feeds ScanBoxViewModel data into a MediatorLiveData chosen by variant. Variant 0 pushes the list
 * from getSortedItems, and any other value pushes whether scanResults currently holds entries.
 * Because one class serves both a List and a Boolean, liveData carries no type argument.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.obvovan.mfc.ralvirex.model.scan.ScanResult2;

import kotlin.Unit;

import java.util.Collection;
import java.util.List;

public final class ScanCollectionForwarder implements Function1 {
    public final int variant;
    public final MediatorLiveData liveData;
    public final ScanBoxViewModel scanViewModel;

    public ScanCollectionForwarder(MediatorLiveData liveData, ScanBoxViewModel scanBoxViewModel, int variant) {
        this.variant = variant;
        this.liveData = liveData;
        this.scanViewModel = scanBoxViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // getSortedItems is called again on each invoke, and the argument is ignored.
                List<ScanResultItem> sortedItems = this.scanViewModel.getSortedItems();
                this.liveData.setValue(sortedItems);
                return Unit.INSTANCE;
            default:
                // null while no results are known, otherwise whether any exist
                Collection<ScanResult2> results = this.scanViewModel.scanResults.getValue();
                // For example, three results give TRUE, an empty collection gives FALSE, and an
                // unset scanResults gives null rather than FALSE.
                Boolean hasResults = results != null ? Boolean.valueOf(!results.isEmpty()) : null;
                this.liveData.setValue(hasResults);
                return Unit.INSTANCE;
        }
    }
}
