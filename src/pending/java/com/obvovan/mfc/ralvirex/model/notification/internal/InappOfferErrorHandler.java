/*
 * Prepares a message repository for an in-app offer merge on each call, then passes a merge task
 * built on that same repository to kotlinx.coroutines.i.c.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal;

import kotlin.jvm.functions.Function1;

/**
 * The throwable argument is ignored. beforeMergeInappOffer always runs before the mergeInappOffer
 * job is created.
 */
public final class InappOfferErrorHandler implements Function1 {
    public final MessageRepositoryImpl repository;

    public InappOfferErrorHandler(MessageRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object th) {
        MessageRepositoryImpl repository = this.repository;
        repository.beforeMergeInappOffer();
        // The repository is both the first argument here and the state captured by the task.
        kotlinx.coroutines.i.c(repository, null, null, new MessageRepositoryImpl$mergeInappOffer$1(repository, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
