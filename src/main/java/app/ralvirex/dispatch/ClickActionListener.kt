package app.ralvirex.dispatch

/**
 * Click listener that runs the action selected by [actionIndex] on the captured [target]
 * (an activity, fragment or similar receiver).
 */
class ClickActionListener(
    val target: Any?,
    val actionIndex: Int,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        // Each index expects `target` to be exactly the type cast in its branch; a mismatch throws
        // ClassCastException. An index no screen selects does nothing.
        when (actionIndex) {
            1 -> {
                val sheet = target as app.dialog.ActionBottomSheet
                val trackerLoc = "Connect your machine to Wi-Fi"
                val koin = org.koin.core.context.GlobalContext
                app.support.AppHelpers.trackButtonTap(
                    koin.get().get(analytics.AnalyticsTracker::class, null, null), trackerLoc
                )
                // Tracking and the route change run before the activity check below, so they are
                // recorded even if that check throws.
                koin.get().scopeRegistry.rootScope.get<app.analytics.HwSetupListener>(
                    app.analytics.HwSetupListener::class, null, null
                ).onRouteChanged(com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute.CONNECT_DEVICE_TO_WIFI)
                // Throws when the sheet is detached from its activity. A host that is not an
                // ActionListener is skipped without error.
                val callback = sheet.activity
                    ?: throw IllegalStateException("Activity cannot be null")
                (callback as? app.dialog.ActionBottomSheet.ActionListener)?.onLinkClicked()
            }
        }
    }
}
