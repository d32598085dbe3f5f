package com.obvovan.mfc.ralvirex.view.home

import android.os.Looper
import android.view.View
import app.databinding.HomeCustomizeBinding3
import app.ui.observe.ObserverHandle
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.home.HomeIcon
import com.obvovan.mfc.ralvirex.model.home.HomeItemList
import com.obvovan.mfc.ralvirex.model.home.HomeRepository
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The customise screen lists the home icons with a checked box for each shown one, and a tap on a
 * row asks the icon list to flip that icon's visibility.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCustomizeActivityTest {

    @Test
    fun listsTheIconsAndATapTogglesOne() {
        val icons = GlobalContext.get().get<HomeRepository>().groups.take(3).toTypedArray()
        val toggled = ArrayList<Pair<HomeIcon, Boolean>>()
        loadKoinModules(module {
            single<HomeItemList> {
                object : HomeItemList {
                    override fun getItems() = icons
                    override fun getVisibleItems() = arrayOf(icons[0], icons[2])
                    override fun setScrollPosition(index: Int, offset: Int) {}
                    override fun isEditing() = false
                    override fun setSelected(homeIcon: HomeIcon, isSelected: Boolean) { toggled.add(homeIcon to isSelected) }
                    override fun clearSelection() {}
                    override fun initialize() {}
                    override fun refresh() {}
                    override fun addObserver(observer: ObserverHandle) {}
                    override fun removeObserver(observer: ObserverHandle) {}
                }
            }
        })
        val activity = Robolectric.buildActivity(HomeCustomizeActivity::class.java).create().start().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.binding.recyclerView
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, list.adapter!!.itemCount)
        val rows = (0 until 3).map {
            (list.findViewHolderForAdapterPosition(it) as BaseBindingAdapter<*, *>.BindingViewHolder).binding as HomeCustomizeBinding3
        }
        assertEquals(listOf(true, false, true), rows.map { it.checkBox.isChecked })

        rows[1].root.findViewById<View>(R.id.container).performClick()
        assertEquals(listOf(icons[1] to true), toggled)
    }
}
