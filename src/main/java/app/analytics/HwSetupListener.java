/*
 * Callback for hardware setup progress: completion, a per-step result with its log output, and
 * route changes, plus a static helper that forwards one step result to a given listener.
 */
package app.analytics;

import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType;
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute;
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep;
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput;

public interface HwSetupListener {

    void onSetupComplete();

    void onStepResult(HwSetupStep hwSetupStep, HwSetupResultType hwSetupResultType, SetupLogOutput setupLogType);

    void onRouteChanged(HwSetupRoute hwSetupRoute);

    static void reportStepResult(final HwSetupListener hwSetupListener, final HwSetupStep hwSetupStep, final HwSetupResultType hwSetupResultType, SetupLogOutput setupLogType, int defaultsMask) {
        // bit 4 of the mask selects the default output
        if ((defaultsMask & 4) != 0) {
            // When the mask has the value 4 set, as in defaultsMask 5 or 6, the passed output is
            // dropped and UNSPECIFIED is forwarded; with 0, 2 or 3 the caller's value goes
            // through.
            setupLogType = SetupLogOutput.UNSPECIFIED;
        }
        hwSetupListener.onStepResult(hwSetupStep, hwSetupResultType, setupLogType);
    }
}
