/*
 * Builds a table, indexed by CommunicationStatus ordinal, that maps four statuses to case numbers
 * 1 to 4 for switch statements; any status not assigned here keeps 0.
 */
package app.analytics;

import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus;

// Ordinal lookup table for switches over CommunicationStatus.
public final class CommunicationStatusMap {
    public static final int[] $SwitchMap$com$brother$mfc$ralvirex$model$status$CommunicationStatus;

    static {
        // Sizing by values().length gives one slot per constant, and each NoSuchFieldError catch
        // skips a constant absent at runtime instead of failing class initialization, leaving its
        // slot 0.
        int[] statusMap = new int[CommunicationStatus.values().length];
        try {
            statusMap[CommunicationStatus.ONLINE_LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[CommunicationStatus.ONLINE_REMOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[CommunicationStatus.OFFLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[CommunicationStatus.SERVER_ERROR_REMOTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brother$mfc$ralvirex$model$status$CommunicationStatus = statusMap;
    }
}
