/*
 * Runs with a flag that says whether the home screen is resumed and chooses by mode: mode 0
 * launches the service preparation screen through the fragment's serviceLauncher, and any other
 * mode opens the teaser screen with its entry marked as coming from mail. Both paths act only when
 * the hosting MainActivity is resumed.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.content.Intent
import android.net.Uri
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.remote.bplusservice.TeaserOfBplusServiceActivity

class HomeServiceLaunchHandler(private val fragment: HomeFragment, private val mode: Int) : (Boolean?) -> Unit {
    override fun invoke(isResumed: Boolean?) {
        when (mode) {
            0 -> {
                if (isResumed == true) {
                    if ((fragment.activity as? MainActivity)?.isResumed == true) {
                        // This is read before the activity's intent is cleared below. A missing
                        // activity or intent gives null, which counts as no activation.
                        val type: Boolean? =
                            fragment.activity?.intent?.getBooleanExtra(
                                HomeFragment.EXTRA_ACTIVATE_OFP,
                                false
                            )

                        val intent = Intent(fragment.requireContext(), ServicePrepareActivity::class.java)
                        var uri: Uri? = null
                        if (fragment.activity?.intent != null &&
                            (fragment.activity?.intent?.hasExtra(HomeFragment.TAG) == true || fragment.activity?.intent?.hasExtra(
                                HomeFragment.EXTRA_ACTIVATE_OFP
                            ) == true)
                        ) {
                            // The launch intent is used only once: its data URI is carried over
                            // and the activity's intent is set to null, so a later call finds
                            // neither extra and passes no URI.
                            val launchIntent = fragment.activity?.intent
                            fragment.activity?.intent = null
                            uri = launchIntent?.data
                        }
                        intent.setData(uri)
                        // When the activate extra is set, service info for the OFP phase in the
                        // activate status is added.
                        if (type == true) {
                            intent.putExtra(
                                "ServicePrepareActivity.extra.service_info",
                                SetupServiceInfo(
                                    SetupServicePhase.OFP,
                                    SetupServiceStatus.ACTIVATE
                                )
                            )
                        }

                        fragment.serviceLauncher.launch(intent)
                    }
                }
            }

            else -> {
                // This throws when this mode gets a null flag, while mode 0 treats null as not
                // resumed.
                if (isResumed!!) {
                    val activity = fragment.activity as? MainActivity
                    if (activity != null && activity.isResumed) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), TeaserOfBplusServiceActivity::class.java)
                                .putExtra("TeaserOfBplusServiceActivity.extra_entry_from", "OFP_MAIL")
                        )
                    }
                }
            }
        }
    }
}
