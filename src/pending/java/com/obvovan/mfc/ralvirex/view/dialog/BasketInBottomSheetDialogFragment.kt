/*
 * Shows a bottom sheet for buying supplies of a given BasketInType: newInstance stores the type in
 * the arguments, and onCreateDialog, which runs before onCreateView, hands it to the view model
 * and applies the sheet style. The view binds four color toggles to the model's LiveData. The buy
 * button opens the model's URL, tells the model and closes the sheet.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutBasketInBinding
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BasketInBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        private const val BUNDLE_BASKET_IN_TYPE = "BasketInType"

        const val TAG_BASKET_IN = "BasketInBottomSheetDialog"
        const val TAG_BASKET_IN_WW = "BasketInWWBottomSheetDialog"

        fun newInstance(type: BasketInType): BasketInBottomSheetDialogFragment {
            return BasketInBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_BASKET_IN_TYPE, type)
                }
            }
        }
    }

    private lateinit var binding: LayoutBasketInBinding
    private val vm: BasketInViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.layout_basket_in, container, false)
        binding.lifecycleOwner = this
        binding.vm = vm

        // Each tap flips the stored flag; a null value counts as unchecked, so the first tap sets
        // it to true.
        binding.color1.setOnClickListener { vm.color1Checked.postValue(vm.color1Checked.value != true) }
        binding.color2.setOnClickListener { vm.color2Checked.postValue(vm.color2Checked.value != true) }
        binding.color3.setOnClickListener { vm.color3Checked.postValue(vm.color3Checked.value != true) }
        binding.color4.setOnClickListener { vm.color4Checked.postValue(vm.color4Checked.value != true) }

        binding.buySuppliesButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vm.getUrl())))
            // The model is told only after the view intent has started, and the sheet is dismissed
            // last.
            vm.basketInOpen()
            dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to SPECIFIC_BIE when the arguments are missing or hold no BasketInType.
        vm.setBasketInType(
            arguments?.getSerializable(BUNDLE_BASKET_IN_TYPE) as? BasketInType
                ?: BasketInType.SPECIFIC_BIE
        )
        // setStyle has to come before super.onCreateDialog, because the style is applied when the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.HighPeekHeightBottomSheetDialog)

        return super.onCreateDialog(savedInstanceState)
    }
}
