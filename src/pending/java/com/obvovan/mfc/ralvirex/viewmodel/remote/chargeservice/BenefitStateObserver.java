package com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice;

import G4.l_2;

import androidx.lifecycle.t_2;

import t4.e_2;

/**
 * Both kinds publish isAnyBusy(), recomputed from the view model rather than taken from the
 * delivered flag.
 */
public final class BenefitStateObserver implements l_2 {
    public final int kind;
    public final t_2 output;
    public final PrideLiaServiceViewModel viewModel;

    public BenefitStateObserver(t_2 output, PrideLiaServiceViewModel prideLiaServiceViewModel, int kind) {
        this.kind = kind;
        this.output = output;
        this.viewModel = prideLiaServiceViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The cast happens before the switch, so every kind must deliver a Boolean.
        Boolean bool = (Boolean) obj;
        PrideLiaServiceViewModel prideLiaServiceViewModel = this.viewModel;
        t_2 output = this.output;
        switch (kind) {
            case 0:
                output.j(Boolean.valueOf(prideLiaServiceViewModel.isAnyBusy()));
                break;
            default:
                output.j(Boolean.valueOf(prideLiaServiceViewModel.isAnyBusy()));
                break;
        }
        return e_2.a;
    }
}
