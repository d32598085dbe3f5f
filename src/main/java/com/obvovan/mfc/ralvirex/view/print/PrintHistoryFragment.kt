/*
 * Hosts the print history page: it inflates its data-bound layout, hands it the history view model
 * and sets the host activity's title. The view model is resolved lazily through Koin on first use,
 * in onCreateView.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseFragment
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintHistoryViewModel
import com.obvovan.mfc.ralvirex.databinding.FragmentPrintHistoryBinding
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * This class is the fragment for print history.
 */
class PrintHistoryFragment : BaseFragment() {

    /** View Model (History page) */
    private val viewModel: PrintHistoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved against this fragment's own ViewModelStore, so the view model lasts as long as
        // the fragment.
        resolveViewModel(
            PrintHistoryViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentPrintHistoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_print_history, container, false)
        binding.also {
            // Binding to viewLifecycleOwner stops LiveData updates once the view is destroyed,
            // even while the fragment itself remains.
            it.lifecycleOwner = viewLifecycleOwner
            it.vm = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment has no host activity the call is skipped and the title is left
        // unchanged.
        activity?.setTitle(R.string.main_toolbar_title_print_history)
    }
}
