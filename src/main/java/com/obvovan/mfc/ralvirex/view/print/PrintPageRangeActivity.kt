/*
 * Lets the user choose which preview pages to print and returns the unchosen ones as excluded page
 * indexes. The view model's page list is seeded once from the intent extras and then kept across
 * recreation. Scroll snapping keeps pageIndex current for the previous and next buttons. Taps and
 * the range dialog change the selection, and back or apply builds the result.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.home.SnapScrollListener
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel
import app.databinding.PrintPageRangeBindingBase
import app.dialog.NumberRangeDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity to manage selection of the page range to print.
 */
class PrintPageRangeActivity :
    BaseActivity(),
    PrintPageRangeAdapter.SelectCallback,
    SnapScrollListener.SnapListener,
    NumberRangeDialogFragment.OnRangeSetListener
{
    val viewModel by viewModel<PrintPageRangeViewModel>()

    lateinit var binding: PrintPageRangeBindingBase

    lateinit var pagerSnapHelper: PagerSnapHelper

    private var adapter: SnapScrollListener? = null

    // Index of the page last reported by the scroll listener; starts at 0 and drives the previous
    // and next buttons.
    var pageIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<PrintPageRangeBindingBase>(this, R.layout.activity_print_page_range).apply {
            lifecycleOwner = this@PrintPageRangeActivity
            setViewModel(this@PrintPageRangeActivity.viewModel)

            val printFragment = PrintPageRangeAdapter(this@PrintPageRangeActivity, this@PrintPageRangeActivity)
            setPrintFragment(printFragment)

            pagesList.let {
                it.layoutManager = PrintPageRangeLayoutManager(this@PrintPageRangeActivity, PrintPreviewScaling.MATRIX, printFragment)
            }

            prevButton.setOnClickListener { pagesList.smoothScrollToPosition(maxOf(pageIndex - 1, 0)) }
            nextButton.setOnClickListener {
                pagesList.adapter?.let {
                    // Only scrolls when a next page exists, e.g. with 5 items and pageIndex 4 the
                    // click does nothing.
                    if (pageIndex + 1 < it.itemCount) pagesList.smoothScrollToPosition(pageIndex + 1)
                }
            }

            // Apply goes through the back dispatcher so it produces the same result as the back
            // key.
            applyButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }

        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.pagesList)
        adapter = SnapScrollListener(pagerSnapHelper, 1, this@PrintPageRangeActivity).also {
            binding.pagesList.addOnScrollListener(it)
        }

        viewModel.events.observe(this) { binding.executePendingBindings() }

        // The flag makes seeding happen once per view model, so a configuration change does not
        // overwrite the user's selection.
        if (viewModel.loaded.value != true) {
            viewModel.loaded.value = true

            val previews = intent.getStringArrayExtra("extra.previews") ?: return
            val exclusion = intent.getIntArrayExtra("extra.exclusion") ?: return

            // A page starts selected unless its 0-based index is in the exclusion array, e.g. 4
            // previews with exclusion [1, 3] give selected, unselected, selected, unselected.
            viewModel.pages.value = previews.mapIndexed { index, preview ->
                PrintPageRangeItem(preview, !exclusion.contains(index))
            }
        }

        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // If the page list is null no result is set, but the activity still finishes.
                    viewModel.pages.value?.let { list ->
                        val intent = Intent().apply {
                            // Selected pages map to -1 and unselected ones keep their index, and
                            // the filter drops the -1 entries, so the result has the same form as
                            // the incoming exclusion extra: selected true, false, true, false
                            // gives [-1, 1, -1, 3] and then [1, 3].
                            val negated = list.mapIndexed { index, item ->
                                if (item.selected) -1 else index
                            }

                            val ranges = negated.filter { it >= 0 }

                            putExtra("extra.page_range", ranges.toIntArray())
                        }
                        setResult(RESULT_OK, intent)
                    }
                    finish()
                }
            })
    }

    // Toggles the first page whose preview string matches, so with duplicate previews only the
    // first one changes; reassigning the same list notifies observers.
    override fun select(item: PrintPageRangeItem) {
        viewModel.pages.value?.let { list ->
            list.find { item.preview == it.preview }?.apply { selected = !selected }
            viewModel.pages.value = list
        }
    }

    override fun onSnapped(position: Int) {
        // Nothing to do when a page snaps into place.
    }

    override fun onPositionChanged(downloadPosition: Int) {
        pageIndex = downloadPosition
        viewModel.position.value = downloadPosition
    }

    override fun onRangeSet(
        min: Int,
        max: Int,
        tag: String?
    ) {
        when(tag) {
            "tag.show_specify_page_dialog" -> {
                // Page numbers are 1-based, so min 2 and max 3 select indexes 1 and 2 and deselect
                // all others; if min is greater than max the range is empty and every page is
                // deselected.
                val range = min .. max
                viewModel.pages.value?.let { list ->
                    list.forEachIndexed { index, item ->
                        item.selected = range.contains(index + 1)
                    }
                    viewModel.pages.value = list
                }
            }
        }
    }

    companion object {
        const val requestCode = 0
    }
}
