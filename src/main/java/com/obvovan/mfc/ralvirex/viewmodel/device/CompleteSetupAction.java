/*
 * Kotlin one-argument callback that ignores its argument, asks the wrapped CompleteSetupViewModel
 * to refresh its loading state, and returns Unit.INSTANCE so it can stand where a Kotlin lambda
 * returning nothing is expected.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Callback whose every kind refreshes the view model's loading state and then returns Unit.INSTANCE.
 */
public final class CompleteSetupAction implements Function1 {
    /**
     * Chosen at construction, but case 0 and the default branch make the same call, so its value
     * never changes the outcome.
     */
    public final int kind;
    public final CompleteSetupViewModel viewModel;

    public CompleteSetupAction(CompleteSetupViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.viewModel.updateLoadingState();
                return Unit.INSTANCE;
            default:
                this.viewModel.updateLoadingState();
                return Unit.INSTANCE;
        }
    }
}
