/*
 * Shows an information screen whose rows and texts are data-bound to a view model, each wired to a
 * click listener built from this activity and an integer. The view model's availability is
 * recalculated on creation and on handled configuration changes, and its logging flag is refreshed
 * from the opt-in setting on each resume. openApp launches an installed package when the injected
 * validator accepts the id, and otherwise opens the store page for it. Results of activities
 * started through the launcher go to a result router.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.Validator
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel
import app.databinding.InformationBinding
import info.InfoLinkClickListener
import app.info.InfoMenuClickListener
import info.InfoPageClickListener
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.work.ResultRouter

// Information
@Suppress("UNUSED_PARAMETER")
class InformationActivity : BaseActivity(){
    lateinit var binding: InformationBinding
    val viewModel by viewModel<InformationViewModel>()
    /**
     * Registered in a property initializer so the registration happens before the activity starts,
     * as the result API requires; returned results are handed to the router built with this
     * activity.
     */
    val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultRouter(
                    this,
                    3
            ))

    /**
     * Called only for configuration changes the activity handles itself instead of being
     * recreated, so availability must be recomputed here rather than in onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.updateAvailability()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<InformationBinding>(this, R.layout.activity_information).apply {
            lifecycleOwner = this@InformationActivity
            viewModel = this@InformationActivity.viewModel
            // The same integers appear under all three listener types, so a listener is identified
            // by its class and number together, not by the number alone.
            serialText.setOnClickListener(InfoLinkClickListener(this@InformationActivity, 2))
            firmwareText.setOnClickListener(InfoPageClickListener(this@InformationActivity, 4))
            ipText.setOnClickListener(InfoMenuClickListener(this@InformationActivity, 5))
            macText.setOnClickListener(InfoMenuClickListener(this@InformationActivity, 0))
            nameText.setOnClickListener(InfoLinkClickListener(this@InformationActivity, 0))
            nameRow.setOnClickListener(InfoPageClickListener(this@InformationActivity, 0))
            wifiRow.setOnClickListener(InfoMenuClickListener(this@InformationActivity, 1))
            statusRow.setOnClickListener(InfoLinkClickListener(this@InformationActivity, 1))
            pageRow.setOnClickListener(InfoPageClickListener(this@InformationActivity, 1))
            tonerRow.setOnClickListener(InfoMenuClickListener(this@InformationActivity, 2))
            paperRow.setOnClickListener(InfoPageClickListener(this@InformationActivity, 2))
            counterText.setOnClickListener(InfoMenuClickListener(this@InformationActivity, 3))
            dateText.setOnClickListener(InfoLinkClickListener(this@InformationActivity, 3))
            errorText.setOnClickListener(InfoPageClickListener(this@InformationActivity, 3))
            locationText.setOnClickListener(InfoMenuClickListener(this@InformationActivity, 4))
            modelText.setOnClickListener(InfoLinkClickListener(this@InformationActivity, 4))
        }

        viewModel.updateAvailability()
    }

    fun openApp(id: String?) {
        val validator = getKoin().get<Validator>()
        if (validator.isValid(id)) {
            // Any exception from looking up or starting the launch intent is printed and
            // swallowed, leaving this screen open.
            try {
                val app = packageManager.getLaunchIntentForPackage(id)
                app?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivity(app)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, RalviRexUtils.marketUriFor(id ?: "")))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so a change to the setting made on another screen shows when the
        // user comes back.
        viewModel.loggingEnabled.value = OptInSettings.isLoggingAllowed()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
