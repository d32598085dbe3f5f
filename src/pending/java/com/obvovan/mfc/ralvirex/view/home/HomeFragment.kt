package com.obvovan.mfc.ralvirex.view.home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.obvovan.mfc.ralvirex.R as CommonR
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRequest
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.util.UtmUtil
import com.obvovan.mfc.ralvirex.util.buildCustomTabIntent
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import app.dialog.MessageDialogFragment
import app.dialog.ReleaseNoteDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.logging2.SettingsListener
import org.koin.android.ext.android.get
import app.releasenote.ReleaseNoteSource
import app.support.AppHelpers

class HomeFragment : SessionsFragment<HomeViewModel>(), DialogFragmentResultListener<Any> {

    /**
     * Fetches a login token on the IO dispatcher. With noDevice the account service issues it;
     * otherwise the selected device's remote function does. Returns null on any exception, and
     * callers treat null as "no usable login".
     */
    private suspend fun getAccountLoginToken(noDevice: Boolean): String? {
        return withContext(Dispatchers.IO) {
            try {
                val serviceId: String = get<RemoteInitializeService>().serviceId
                // The service id comes from RemoteInitializeService on both paths, so the two
                // token sources are asked for the same service.
                val token: String? =
                    if (noDevice) {
                        get<AccountService>().getLoginToken(serviceId)
                    } else {
                        get<DeviceRegistry>().getSelected().getRemoteFunction()
                            .getLoginToken(serviceId)
                    }
                // The loading flag is cleared on success and failure alike, so the spinner stops
                // even when null is returned.
                viewModel.isLoading.value = false
                token
            } catch (e: Exception) {
                viewModel.isLoading.value = false
                null
            }
        }
    }

    private fun launchAccountSettings(){
        lifecycleScope.launch {
            // With no token, the account page cannot be opened, so the user is sent to the account
            // setup flow from the settings route instead.
            val token: String? = getAccountLoginToken(true)
            if (token != null) {
                val accountPageUrl: String? = get<AccountService>().getAccountPageUrl(RedirectUtil.RedirectDest.HOME, token)
                if (accountPageUrl != null) {
                    try {
                        get<Logger2>().debug("Log.HomeFragment::AccountPage_url=$accountPageUrl")
                        val logSetupAccount: SettingsListener = get()
                        // The logged token status is EXIST_UNKNOWN while registration is in
                        // progress, otherwise NOT_EXIST.
                        AppHelpers.logSetupAccount(
                            logSetupAccount,
                            SetupAccountRequest.LOGOUT, SetupAccountRoute.SETTING,
                            if (get<RemoteInitializeService>().isRegistering) SetupServiceTokenStatus.EXIST_UNKNOWN else SetupServiceTokenStatus.NOT_EXIST
                        )
                        val buildCustomTabIntent =
                            buildCustomTabIntent(requireContext(), accountPageUrl)
                        accountPageLauncher.launch(buildCustomTabIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                launchSetupAccount(SetupAccountRoute.SETTING)
            }
        }
    }

    private fun showBplusService() {
        lifecycleScope.launch {
            startActivity(
                Intent(requireContext(), ServicePrepareActivity::class.java)
                    .putExtra("ServicePrepareActivity.extra.service_info",
                        SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                    )
                    .putExtra(
                        "ServicePrepareActivity.extra_request_from",
                        "home"
                    )
            )
        }
    }

    private fun showBplusServiceActivated() {
        lifecycleScope.launch {
            // Unlike account settings, this asks the selected device for the token, so a null
            // token here shows the logout dialog rather than account setup.
            val token: String? = getAccountLoginToken(false)
            if (token != null) {
                try {
                    val dashboardPageUrl: String? = get<DeviceRegistry>().getSelected()
                        .getRemoteFunction().getDashboardUrl(
                            token,
                            get<VersionInfo>().getVersion(),
                            UtmUtil.buildBenefitUtmParams(false, SetupServiceRoute.HOME)

                        )
                    // Both a null and an empty URL count as unavailable and show the service error
                    // dialog instead of opening a tab.
                    if (dashboardPageUrl == null || dashboardPageUrl.length == 0) {
                        get<Logger2>().debug("Log.HomeFragment::launchDashboardPage()_url is empty")
                        MessageDialogFragment(
                            CommonR.string.msg_error_title_provide_service,
                            CommonR.string.msg_error_desc_provide_service,
                            null, null, null, null,
                            2131821277,
                            2131821268,
                            null,
                            false,
                        ).show(requireActivity().supportFragmentManager, DIALOG_TAG)
                    } else {
                        get<Logger2>().debug("Log.HomeFragment::launchDashboardPage()_AccountPageUrl=$dashboardPageUrl")
                        // for open custom tab -- start
                        val buildCustomTabIntent = buildCustomTabIntent(requireContext(), dashboardPageUrl)
                        dashboardLauncher.launch(buildCustomTabIntent)
                    }
                } catch (e: Exception) {
                    get<Logger2>().debug("Log.HomeFragment::launchDashboardPage()_error=$e")
                    e.printStackTrace()
                }
            } else {
                val logoutDialog = LogoutDialog()
                logoutDialog.show(requireActivity().supportFragmentManager, DIALOG_TAG)
            }
        }
    }

    private fun showFirmUpdate() {
        lifecycleScope.launch {
            viewModel.showFirmwareUpdate()
        }
    }

    private fun showReleaseNote(note: ReleaseNote) {
        lifecycleScope.launch {
            try {
                val releaseNoteDialog: DialogFragment = ReleaseNoteDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("note", note)
                releaseNoteDialog.arguments = bundle
                releaseNoteDialog.show(childFragmentManager, "tag")

                // The note is cleared once the dialog is shown, so an observer attaching later
                // reads null instead of this note. The release note source is then refreshed.
                viewModel.releaseNote.setValue(null)
                get<ReleaseNoteSource>().refresh()
            } catch (e: Exception) {
                //Nothing
            }
        }
    }
}
