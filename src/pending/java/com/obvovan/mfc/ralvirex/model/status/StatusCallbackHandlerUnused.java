// Branches of the R8-merged StatusCallbackHandler that no code in this tree selects (no StatusCallbackHandler(x, N)
// is built with these N): moved out of StatusCallbackHandler unchanged. Kind 1 is the setup screen's connect result;
// the default branch is kotlinx-coroutines' own flow check (SafeCollector), which the library serves. They stay pending.
package com.obvovan.mfc.ralvirex.model.status;

import R4.ScopeCoroutine;

import android.net.Network;

import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;

import kotlin.Unit;

final class StatusCallbackHandlerUnused {
	Object target;
	Object invoke(int kind, Object obj, Object obj1) {
		switch (kind) {
			case 1:
				FirstSetupViewModel firstsetupviewmodel = (FirstSetupViewModel) target;
				// obj is passed on as a Boolean and obj1 as a Network.
				firstsetupviewmodel.onConnectResult((Boolean) obj, (Network) obj1);
				return Unit.INSTANCE;

			default:
				// Counts matching context elements; the emitting job must descend from the collecting job
				SafeCollector safecollector = (SafeCollector) target;
				int countOrError = ((Integer) obj).intValue();
				CoroutineContext.Element element = (CoroutineContext.Element) obj1;
				CoroutineContext.Key key = element.getKey();
				CoroutineContext.Element collectElement = (CoroutineContext.Element) safecollector.collectContext.get(key);
				if (key == Job.Key.c) {
					Job collectJob = (Job) collectElement;
					Job emissionJob = (Job) element;
					// Walks up from the emitting job through ScopeCoroutine parents. It stops at
					// the collecting job, at a job that is not a ScopeCoroutine, or at null.
					for (; ; ) {
						Job parentJob = null;
						if (emissionJob == null) {
							emissionJob = null;
							break;
						}
						if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
							break;
						}
						ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
						ChildHandle parentHandle = (ChildHandle) JobSupport.e.get(scopeCoroutine);
						if (parentHandle != null) {
							parentJob = parentHandle.getParent();
						}
						emissionJob = parentJob;
					}
					// Ending anywhere but the collecting job means the emission came from another
					// coroutine, which is rejected.
					if (emissionJob != collectJob) {
						throw new IllegalStateException(
								(
										new StringBuilder(
												"Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ")
								).append(emissionJob).append(", expected child of ").append(collectJob).append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
						);
					}
					// A Job element counts only when the collector has a job; null on both sides
					// passes without counting.
					if (collectJob != null) {
						countOrError++;
					}
				} else if (element != collectElement) {
					// A differing element forces Integer.MIN_VALUE, which later increments keep
					// far below any real count. For example, 10 more increments give -2147483638.
					countOrError = 0x80000000;
				} else {
					countOrError++;
				}
				return Integer.valueOf(countOrError);
		}
	}
}
