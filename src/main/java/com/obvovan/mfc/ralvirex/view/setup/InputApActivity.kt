/*
 * Lets the user set an access point's authentication method and, for that method, an encryption
 * type, with the values held in InputApViewModel and shown through data binding. Each picker is a
 * SelectorDialogFragment opened with the current choice preselected and one SecurityLabels label
 * per option. The chosen index comes back in onItemSelected, which maps it through the same
 * authMethods list or authEncryptionMap entry that built the dialog. The encryption choices depend
 * on the current authentication method, so that picker opens only once a method is set.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel
import app.databinding.InputApBinding
import app.dialog.SelectorDialogFragment
import app.dialog.SelectorDialogFragment.SelectItem
import app.dialog.SelectorDialogFragment.SelectorListener
import app.dialog.OnClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class InputApActivity : BaseActivity(), SelectorListener {

    /**
     * Turns SDK enum values into display strings; a null or unmapped value gives an empty string
     * instead of failing.
     */
    object SecurityLabels {
        @JvmStatic
        public fun authLabel(context: Context, method: AuthenticationMethod?): String {
            return when (method) {
                AuthenticationMethod.OPEN -> context.getString(R.string.auth_open)
                AuthenticationMethod.SHARED -> context.getString(R.string.auth_shared)
                AuthenticationMethod.WPA_PERSONAL -> context.getString(R.string.auth_wpa)
                AuthenticationMethod.WPA2_PSK -> context.getString(R.string.auth_wpa2)
                AuthenticationMethod.WPA3_SAE -> context.getString(R.string.auth_wpa3)
                else -> ""
            }
        }

        @JvmStatic
        public fun encryptionLabel(context: Context, type: EncryptionType?): String {
            return when (type) {
                EncryptionType.NONE -> context.getString(R.string.enc_none)
                EncryptionType.AES -> context.getString(R.string.enc_aes)
                EncryptionType.TKIP_AES -> context.getString(R.string.enc_tkip)
                EncryptionType.WEP -> context.getString(R.string.enc_wep)
                else -> ""
            }
        }
    }

    val viewModel by viewModel<InputApViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<InputApBinding>(this, R.layout.activity_input_ap).apply {
            lifecycleOwner = this@InputApActivity
            setViewModel(this@InputApActivity.viewModel)
        }

        // Apply: selects (or adds) the access point and closes (OnClickDispatcher 27).
        binding.nextButton.setOnClickListener(OnClickDispatcher(this, 27))

        binding.leftLayout.setOnClickListener {
            // indexOf gives -1 when the current method is null or absent from authMethods, and
            // that -1 is passed on as the preselected index.
            SelectorDialogFragment(
                viewModel.authMethods.indexOf(viewModel.authMethod.value),
                getString(R.string.authentication_title),
                ArrayList(viewModel.authMethods.map { method -> SelectItem(SecurityLabels.authLabel(this@InputApActivity, method), null, true) })
            ).show(supportFragmentManager, selectAuthTag)
        }

        binding.rightLayout.setOnClickListener {
            // Tapping does nothing when no authentication method is chosen or the map has no entry
            // for it.
            viewModel.authMethod.value?.let { auth ->
                @Suppress("UNCHECKED_CAST")
                val map = viewModel.authEncryptionMap as Map<AuthenticationMethod, Array<EncryptionType>>
                map[auth]?.let { types ->
                    SelectorDialogFragment(
                        types.indexOf(viewModel.encryptionType.value),
                        getString(R.string.encryption_title),
                        ArrayList(types.map { type -> SelectItem(SecurityLabels.encryptionLabel(this@InputApActivity, type), null, true) })
                    ).show(supportFragmentManager, selectEncTag)
                }
            }
        }

    }

    /**
     * The index is applied to the same list the dialog was built from: index 2 from the
     * authentication dialog sets authMethods[2].
     */
    override fun onItemSelected(tag: String?, index: Int, item: SelectItem) {
        if (tag == selectAuthTag) {
            val auth = viewModel.authMethods[index]
            // Only the method changes here; encryptionType keeps its previous value.
            viewModel.authMethod.value = auth
        } else if (tag == selectEncTag) {
            // Encryption options are looked up again under the current method, which matches the
            // array that filled the dialog.
            viewModel.authMethod.value?.let { auth ->
                @Suppress("UNCHECKED_CAST")
                val map = viewModel.authEncryptionMap as Map<AuthenticationMethod, Array<EncryptionType>>
                map[auth]?.let { enc ->
                    val encryption = enc[index]
                    viewModel.encryptionType.value = encryption
                }
            }
        }

    }

    /**
     * These tags tell the two dialogs' callbacks apart in onItemSelected.
     */
    val selectAuthTag = "InputApActivity::selectAuth"

    val selectEncTag = "InputApActivity::SelectEnc"

}
