package com.obvovan.mfc.ralvirex.view.home

import android.os.Looper
import android.view.View
import app.databinding.HomeCustomizeItemBinding
import app.ui.observe.ObserverHandle
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.home.HomeIcon
import com.obvovan.mfc.ralvirex.model.home.HomeItemList
import com.obvovan.mfc.ralvirex.model.home.HomeRepository
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel

/**
 * The customise screen lists the home icons with a checked box for each shown one, and a tap on a
 * row asks the icon list to flip that icon's visibility. Opened from home with the app's own icon
 * list, a hidden icon stays listed unticked and leaves home, and a drag moves an icon for good.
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
            (list.findViewHolderForAdapterPosition(it) as BaseBindingAdapter<*, *>.BindingViewHolder).binding as HomeCustomizeItemBinding
        }
        assertEquals(listOf(true, false, true), rows.map { it.checkBox.isChecked })

        rows[1].root.findViewById<View>(R.id.container).performClick()
        assertEquals(listOf(icons[1] to true), toggled)
    }

    private fun settle(icons: HomeItemList) {
        do { Thread.sleep(20); ShadowLooper.idleMainLooper() } while (icons.isEditing())
    }

    @Test
    fun homeOpensItWhereAnIconIsHiddenShownAndMovedForGood() {
        val icons = GlobalContext.get().get<HomeItemList>()
        settle(icons)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A start within a second of the last is dropped: a person looks at home first.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        while (shadowOf(main).nextStartedActivity != null) Unit
        val home = main.supportFragmentManager.findFragmentByTag(main.homeFragmentTag) as HomeFragment
        home.binding.root.findViewById<View>(R.id.buttonCustomize).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(HomeCustomizeActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(HomeCustomizeActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper()
        val list = activity.binding.recyclerView
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920)
        val all = icons.items.toList()
        val row = { i: Int -> (list.findViewHolderForAdapterPosition(i) as BaseBindingAdapter<*, *>.BindingViewHolder).binding as HomeCustomizeItemBinding }
        assertEquals(all.size, list.adapter!!.itemCount)
        assertTrue((0 until all.size).all { row(it).checkBox.isChecked })
        // The drag handle shows (its placeholder art gives it a size).
        assertTrue(row(0).imageView.width > 0)

        // A tap hides the icon: it stays listed, unticked, and home's menu drops it; a second tap shows it again.
        row(1).root.findViewById<View>(R.id.container).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(all.size, list.adapter!!.itemCount)
        assertFalse(row(1).checkBox.isChecked)
        assertFalse(home.viewModel.menuItems.value!!.any { it.summary == all[1] })
        row(1).root.findViewById<View>(R.id.container).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(row(1).checkBox.isChecked)
        assertTrue(home.viewModel.menuItems.value!!.any { it.summary == all[1] })

        // Dragging the first row over the third and dropping it moves that icon; the saved order
        // is what the list rebuilds from (as after a restart).
        val drag = activity.DragCallback()
        drag.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        drag.onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(2)!!)
        drag.clearView(list, list.findViewHolderForAdapterPosition(2)!!)
        val moved = listOf(all[1], all[2], all[0]) + all.drop(3)
        assertEquals(moved, icons.items.toList())
        icons.refresh()
        settle(icons)
        assertEquals(moved.map { it.id }, icons.items.map { it.id })
        icons.clearSelection()
        settle(icons)
    }
}
