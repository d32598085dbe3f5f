/*
 * Callback contract for setting up a service: it receives the service name, route and benefit,
 * each step's result and log output, token status, messages and completion, and is asked for a
 * step's result type through getResultType. The static helper forwards one step to logStep with a
 * chosen output.
 */
package app.analytics;

import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput;
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceBenefit;
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceName;
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType;
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute;
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep;
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus;

public interface SetupServiceListener {

    SetupServiceResultType getResultType(SetupServiceStep setupServiceStep);

    void logOutput(SetupLogOutput setupLogOutput, boolean flag);

    void logServiceSetup(SetupServiceName setupServiceName, SetupServiceRoute setupServiceRoute, SetupServiceBenefit setupServiceBenefit);

    void logStep(SetupServiceStep setupServiceStep, SetupServiceResultType setupServiceResultType, SetupLogOutput setupLogOutput, boolean flag);

    void onServiceFinished();

    void onServiceMessage(String message);

    void onServiceName(SetupServiceName setupServiceName);

    void onTokenStatus(SetupServiceTokenStatus setupServiceTokenStatus);

    static void logStepDefaultOutput(final SetupServiceListener setupServiceListener, final SetupServiceStep setupServiceStep, final SetupServiceResultType setupServiceResultType, SetupLogOutput setupLogOutput, int defaultsMask) {
        // bit 4 of the mask selects the default output
        if ((defaultsMask & 4) != 0) {
            // As in the hardware listener, mask value 4 swaps the caller's output for UNSPECIFIED:
            // mask 6 logs UNSPECIFIED, while mask 2 logs the given output unchanged.
            setupLogOutput = SetupLogOutput.UNSPECIFIED;
        }
        // This helper passes false for the boolean in every case, so a caller that needs true must
        // call logStep directly.
        setupServiceListener.logStep(setupServiceStep, setupServiceResultType, setupLogOutput, false);
    }
}
