/*
 * Shows a four-page introduction in a ViewPager2 that the user can page through or leave. Every
 * page change updates the dot indicator and restyles the next button and the title. The
 * indicator's pageIndex is the state that both exit paths read. The next button moves forward
 * until page 3, where it records the page through logSkipResult and finishes the activity. A title
 * tap does the same on any page. Back presses are swallowed by BackPressCallback.
 */
package com.obvovan.mfc.ralvirex.view.onBoarding

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.OnBoardingBinding
import app.screens.GuidelinesAltFragment
import app.screens.GuidelinesFragment
import app.screens.GuidelinesPanelFragment
import app.screens.TextGuidelinesFragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionResultType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.onBoarding.OnBoardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Onboarding screen showing the introduction pages
 */
class OnBoardingActivity : BaseActivity(), CoroutineScope {

    private val coroutineScope = MainScope()

    /**
     * Hands the CoroutineScope context over to the MainScope above, so coroutines launched on the
     * activity share that scope's job and main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    // this class works with Dispatchers.Main

    companion object {

        /**
         * Logs the page on which the onboarding was skipped
         */
        fun logSkipResult(page: Int) {
            // Maps page indexes 0 to 3 to a skip result; for example, a title tap while page 2 is
            // showing stores PASS_SKIP_INTRODUCTION2. Any other index returns before anything is
            // stored, so the earlier value stays.
            val result = when (page) {
                0    -> SetupSectionResultType.PASS_SKIP_HELLO
                1    -> SetupSectionResultType.PASS_SKIP_INTRODUCTION1
                2    -> SetupSectionResultType.PASS_SKIP_INTRODUCTION2
                3    -> SetupSectionResultType.PASS_SKIP_INTRODUCTION3
                else -> return
            }
            // Only the enum constant's name is saved under setup.onboarding, so renaming a
            // SetupSectionResultType constant changes the stored value.
            GlobalContext.get().get<PreferenceStore>().putString("setup.onboarding", result.name)
        }

    }

    private val viewModel: OnBoardingViewModel by viewModel()

    /**
     * Serves four pages at positions 0 to 3. The styling in onCreate and the next button both
     * treat position 3 as the last page, so changing the count or the order means changing those
     * checks as well.
     */
    class OnBoardingPagerAdapter : FragmentStateAdapter {
        constructor(activity: androidx.fragment.app.FragmentActivity) : super(activity)

        /** number of pages */
        override fun getItemCount(): Int = 4

        /** construct the screen */
        override fun createFragment(position: Int): Fragment =
            when (position) {
                0    -> TextGuidelinesFragment()
                1    -> GuidelinesFragment()
                2    -> GuidelinesPanelFragment()
                3    -> GuidelinesAltFragment()
                else -> TextGuidelinesFragment()
            }
    }


    /**
     * Create a page adapter
     */
    val pagerAdapter = lazy { OnBoardingPagerAdapter(this) }

    /**
     * setup Onboard Page Layout
     */
    lateinit var binding: OnBoardingBinding


    /**
     * Bind the page
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so that it is in effect when the layout is
        // inflated.
        setTheme(R.style.Theme_RalviRex_NoActionBar)

        super.onCreate(savedInstanceState)

        // resolve the view model before binding the layout
        val i = viewModel
        binding = (DataBindingUtil.setContentView<OnBoardingBinding>(this, R.layout.activity_on_boarding)).apply {
            setLifecycleOwner(this@OnBoardingActivity)

            // Reading value builds the adapter on first use, and later reads in the click listener
            // get the same instance.
            pager.adapter = pagerAdapter.value
        }

        // Set the on-swipe listener the page
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Runs for swipes and also for the next button's own currentItem changes. This is the
            // only place in the activity that sets pageIndex, which the exit handlers later log.
            override fun onPageSelected(position: Int) {

                // change the appropriate page in the page indicator
                binding.pageIndicator.pageIndex = position

                binding.nextButton.apply {
                    // Page 3 shows the launch label, because a click there finishes the activity.
                    text = getString(when (position) {
                        3 -> R.string.launch_the_application
                        else -> R.string.guidelines_tutorial_next_button
                    })
                    // The outline is brand_color on page 0 and brand_color_dark on pages 1 to 3.
                    // Page 3 is the only page where the background is brand_color_dark as well.
                    strokeColor = when(position) {
                        0 -> ColorStateList.valueOf(getColor(R.color.brand_color))
                        1 -> ColorStateList.valueOf(getColor(R.color.brand_color_dark))
                        2 -> ColorStateList.valueOf(getColor(R.color.brand_color_dark))
                        3 -> ColorStateList.valueOf(getColor(R.color.brand_color_dark))
                        else -> ColorStateList.valueOf(
                                getColor(R.color.brand_color))
                    }

                    setTextColor(when(position) {
                        0    -> getColor(R.color.brand_color)
                        1    -> getColor(R.color.brand_color_dark)
                        2    -> getColor(R.color.brand_color_dark)
                        3    -> getColor(R.color.brand_color)
                        else -> getColor(R.color.brand_color)})

                    setBackgroundColor(when(position) {
                        3    -> getColor(R.color.brand_color_dark)
                        else -> getColor(R.color.brand_color_lighter)            })
                }

                // to set the color of the title 
                binding.titleView.setTextColor(
                    when (position) {
                        0 -> getColor(R.color.brand_color)
                        else -> getColor(2131034181)
                    }
                )

            }

        })

        // number of pages shown in the page indicator
        binding.pageIndicator.pageCount = binding.pager.adapter?.itemCount ?: 0

        // click event the Launch button
        binding.nextButton.setOnClickListener {
            val activity = this@OnBoardingActivity
            val binding = activity.binding
            val pager = binding.pager
            val currentPage = pager.currentItem
            val pagerAdapter = activity.pagerAdapter.value

            // Page 3 is the last onboarding page.
            if (currentPage == 3) {
                val indicator = binding.pageIndicator
                val indexValue = indicator.pageIndex
                // By this point onPageSelected has set the indicator to 3, so leaving through this
                // button stores PASS_SKIP_INTRODUCTION3.
                OnBoardingActivity.logSkipResult(indexValue)
                activity.finish()
            } else {
                val pager2 = binding.pager
                val current = pager2.currentItem
                val nextPage = current + 1
                // Moves one page forward with ViewPager2's default smooth scroll, and
                // onPageSelected then restyles the button and the indicator.
                pager2.currentItem = nextPage
            }
        }

        // click event the title
        binding.titleView.setOnClickListener {
            val activity = this@OnBoardingActivity
            val data = activity.binding
            // Exits from any page and logs that page's index; for example, a tap on page 1 stores
            // PASS_SKIP_INTRODUCTION1.
            logSkipResult(data.pageIndicator.pageIndex)
            activity.finish()
        }
      
        // Back press is disabled on this screen
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    /**
     * Fix the font scale
     */
    override fun attachBaseContext(context: Context?) {
        // After super, the incoming context's configuration gets fontScale 1.0 and is applied as
        // an override, so text sizes ignore the system setting. This sits in attachBaseContext
        // because applyOverrideConfiguration only takes effect before the activity first uses its
        // resources.
        super.attachBaseContext(context)
        // do not scale font using system setting values
        context?.resources?.configuration?.apply {
            fontScale = 1.0f
            applyOverrideConfiguration(this)
        }
    }

    /**
     * Pads the left, right and bottom by the system insets but keeps the top padding at zero.
     */
    override fun applyInsetsPadding(view: View, initialInsets: Insets) {
        view.apply {
            setPadding(initialInsets.left, 0, initialInsets.right, initialInsets.bottom)
        }
    }

}
