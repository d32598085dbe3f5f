/*
 * Hosts an image editor view with three tabs and returns the edited image info to the caller.
 * onCreate reads launch parameters from the intent, or from the saved bundle after recreation, and
 * keeps them as a DefaultParameter snapshot. It hands them to EditViewModel once per view-model
 * lifetime, and LiveData observers then push files, colour and info back into the editor. Tab
 * selection sets the editor mode through applyEditMode, while tabStage and submitted lock the tab
 * once a submit or load is under way. The done menu item copies the chosen variant next to the
 * source image, publishes the info and finishes with RESULT_OK.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.Dispatchers
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.copyToTempFile
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.extension.setOnViewClick
import com.obvovan.mfc.ralvirex.model.edit.ColorTone
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.EditColor
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel
import com.google.android.material.tabs.TabLayout
import app.databinding.EditBinding
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener

/**
 * Coroutines run in a MainScope that onDestroy cancels, so launched blocks run on the main thread
 * after the current callback returns and never after destruction.
 */
class EditActivity : BaseActivity(), CoroutineScope {

    /**
     * Launch-time snapshot written back by onSaveInstanceState while the view model has no
     * secondaryInfo; editInfo is also the fallback when the editor's source file no longer exists.
     */
    class DefaultParameter(
        val editColor: Int,
        val photoColorTone: ColorTone,
        val documentColorTone: ColorTone,
        val defaultInfo: ImageEditInfo?,
        val editInfo: ImageEditInfo?,
        val hasBorderless: Boolean
    )

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        /**
         * Each key is prefixed with the class name and serves both as an intent extra and as a
         * saved-state key, so a restore reads the same names the caller wrote.
         */
        val EXTRA_IMAGE_EDIT_INFO = "${EditActivity::class.java.name}.image_edit_info"
        val EXTRA_DEFAULT_IMAGE_EDIT_INFO = "${EditActivity::class.java.name}.default_image_edit_info"
        val EXTRA_EDIT_COLOR = "${EditActivity::class.java.name}.edit_color"
        val EXTRA_PHOTO_COLOR_TONE = "${EditActivity::class.java.name}.photo_color_tone"
        val EXTRA_DOCUMENT_COLOR_TONE = "${EditActivity::class.java.name}.document_color_tone"
        val EXTRA_HAS_BORDERLESS = "${EditActivity::class.java.name}.has_borderless"
        val EXTRA_CURRENT_TAB = "${EditActivity::class.java.name}.current_tab"

        /**
         * Linear scan returning the first tab with a matching id; null tabs are skipped, and with
         * tabCount 0 the range 0..-1 is empty, so the result is null.
         */
        fun TabLayout.findTabById(id: Int): TabLayout.Tab? {
            for (index in 0..(tabCount - 1)) {
                val tab = getTabAt(index) ?: continue
                if (tab.id == id) {
                    return tab
                }
            }
            return null
        }
    }

    val viewModel: EditViewModel by viewModel()

    /**
     * Counts the first selections, capped at 3; below 3 a selection can never be reverted and
     * always reassigns the editor mode.
     */
    private var tabStage = 0

    var initializing = true

    var submitted = false

    lateinit var binding: EditBinding

    private lateinit var defaultParameter: DefaultParameter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<EditBinding>(
            this,
            R.layout.activity_edit
        ).apply {
            lifecycleOwner = this@EditActivity
            setViewModel(this@EditActivity.viewModel)
        }

        binding.editor.apply {
            initialiging = viewModel.busy.value != true
        }

        // Ids are assigned by position 0..2 so findTabById and applyEditMode can work by id rather
        // than index; the custom view gets the same id.
        binding.tabs.getTabAt(0)?.apply {
            id = R.id.dot
            customView?.id = R.id.dot
        }
        binding.tabs.getTabAt(1)?.apply {
            id = R.id.rotate
            customView?.id = R.id.rotate
        }
        binding.tabs.getTabAt(2)?.apply {
            id = R.id.crop
            customView?.id = R.id.crop
        }

        // With no transformation method the label shows exactly as set, with no caps
        // transformation.
        binding.button.transformationMethod = null
        binding.button.setOnViewClick { onResetClicked() }

        binding.tabs.addOnTabSelectedListener(
            object: TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val editor = binding.editor
                    // while submitting or loading, keep the tab of the current edit mode
                    if (tabStage > 2 &&
                        (submitted || editor.loading)) {
                        // Selecting the tab that already holds the current mode reaches
                        // onTabReselected, which does nothing, so this revert ends after one extra
                        // pass.
                        binding.tabs.findTabById(
                            id = when(editor.editMode) {
                                ImageEditorMode.ROTATE -> R.id.rotate
                                ImageEditorMode.CROP -> R.id.crop
                                else -> R.id.dot
                            }
                        )?.select()
                        return
                    }
                    // Example: the third selection raises tabStage from 2 to 3; from then on the
                    // revert branch above can apply.
                    if (tabStage < 3) tabStage += 1
                    applyEditMode(tab.id)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            }
        )

        // The mask covers the editor while it is loading. The view model's ready is the binding's
        // second flag (the layout's other binding calls it editing): the editor is loading.
        binding.editor.loadingChanged = {
            viewModel.ready.value = it
            binding.editor
                .findViewById<View>(R.id.mask)
                .visibility = if (it) View.VISIBLE else View.GONE
        }

        // Fires on launch, after done and after reset; the crop selection is launched so it runs
        // once this observer has returned and the editor holds the new info.
        viewModel.originalInfo.observe(
            this@EditActivity,
            Observer {
                binding.editor.initEditor(it)
                launch {
                    binding.tabs.findTabById(R.id.crop)?.select()
                }
            }
        )

        // An int matching no EditColor's v is ignored and the editor keeps its colour.
        viewModel.editColor.observe(
            this@EditActivity,
            Observer { color -> EditColor.values().find { it.v == color }?.let { binding.editor.editColor = it } }
        )

        viewModel.photoFile.observe(
            this@EditActivity,
            Observer { binding.editor.photoImage = it }
        )

        viewModel.documentFile.observe(
            this@EditActivity,
            Observer { binding.editor.documentImage = it }
        )

        viewModel.processedFile.observe(
            this@EditActivity,
            Observer { binding.editor.originalImage = it }
        )

        viewModel.changed.observe(
            this@EditActivity,
            Observer { binding.editor.hasBorderless = it }
        )

        // A fresh launch opens on crop; a restore replaces this with the saved tab id.
        var currentTabId = R.id.crop // default

        val def: ImageEditInfo?
        val edit: ImageEditInfo?
        val editColor: Int
        val photoColor: ColorTone?
        val documentColor: ColorTone?
        val hasBorderless: Boolean
        // Without a saved bundle the values come from the intent, with COLOR's v and false as
        // defaults for the primitives.
        if (savedInstanceState == null) {
            def = intent.getSerializableExtraCompat(
                EXTRA_DEFAULT_IMAGE_EDIT_INFO,
                ImageEditInfo::class.java)
            edit = intent.getSerializableExtraCompat(
                EXTRA_IMAGE_EDIT_INFO,
                ImageEditInfo::class.java)
            editColor = intent.getIntExtra(
                EXTRA_EDIT_COLOR,
                EditColor.COLOR.v
            )
            photoColor = intent.getSerializableExtraCompat(
                EXTRA_PHOTO_COLOR_TONE,
                ColorTone::class.java
            )
            documentColor = intent.getSerializableExtraCompat(
                EXTRA_DOCUMENT_COLOR_TONE,
                ColorTone::class.java
            )
            hasBorderless = intent.getBooleanExtra(
                EXTRA_HAS_BORDERLESS,
                false
            )
        } else {
            def = savedInstanceState.getSerializable(EXTRA_DEFAULT_IMAGE_EDIT_INFO) as? ImageEditInfo
            edit = savedInstanceState.getSerializable(EXTRA_IMAGE_EDIT_INFO) as? ImageEditInfo
            editColor = savedInstanceState.getInt(
                EXTRA_EDIT_COLOR,
                EditColor.COLOR.v
            )
            photoColor = savedInstanceState.getSerializable(EXTRA_PHOTO_COLOR_TONE) as? ColorTone
            documentColor = savedInstanceState.getSerializable(EXTRA_DOCUMENT_COLOR_TONE) as? ColorTone
            hasBorderless = savedInstanceState.getBoolean(
                EXTRA_HAS_BORDERLESS,
                false
            )
            edit?.let { binding.editor.initEditor(it) }
            // getInt yields 0 when the key is absent, and applyEditMode maps an unknown id like
            // the dot tab; tabStage is still 0 here, so the mode is always assigned.
            currentTabId = savedInstanceState.getInt(EXTRA_CURRENT_TAB)
            applyEditMode(currentTabId)
        }

        // A missing tone becomes a zero-valued ColorTone so the snapshot never holds a null tone;
        // present tones are copied rather than shared.
        defaultParameter = DefaultParameter(
            editColor,
            photoColor?.copy() ?: ColorTone(0, 0, 0, 0, 0f),
            documentColor?.copy() ?: ColorTone(0, 0, 0, 0, 0f),
            def,
            edit,
            hasBorderless
        )

        initializing = false

        // INVISIBLE hides the dot tab's view but keeps its space in the tab row.
        binding.tabs.findTabById(R.id.dot)?.customView?.visibility = View.INVISIBLE

        // True only when both tones arrived and editColor equals COLOR's v; for example, a missing
        // document tone gives false.
        initializing = photoColor != null && documentColor != null && editColor == EditColor.COLOR.v

        launch {
            // select tabs
            binding.tabs.findTabById(currentTabId)?.select()
        }

        // The view model is retained across recreation, so busy stays true after the first
        // initializeImage; a recreated activity then takes the else branch and reuses the files
        // the view model already holds.
        if (viewModel.busy.value != true) {

            launch(Dispatchers.Main) {
                binding.editor.apply {
                    initialiging = false
                }
                viewModel.initializeImage(
                    editColor,
                    photoColor,
                    documentColor,
                    edit,
                    def,
                    hasBorderless
                )
                viewModel.busy.value = true
            }
        } else {
            launch {
                binding.editor.apply {
                    defaultParameter.editInfo?.let { initEditor(it) }
                    photoImage = viewModel.photoFile.value
                    documentImage = viewModel.documentFile.value
                }
            }
        }

        savedInstanceState?.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        menu?.findItem(R.id.done)?.apply {
            isEnabled = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            val editor = binding.editor
            // XXX on editing, just skip
            if (submitted || editor.loading) return true
            // XXX reserve submitting, disable to move to next activity
            submitted = true
            val retouchNavigator = editor.retouchNavigator
            // When src has no parent the copy goes to File(""), a relative path.
            val parent = File(editor.src.parent ?: "")
            // The variant copied out follows the editor's current tone mode, one file per
            // ColorToneMode.
            val copyTo = when(editor.colorToneMode) {
                ColorToneMode.ORIGINAL -> retouchNavigator.original
                ColorToneMode.PHOTO -> retouchNavigator.photo
                ColorToneMode.DOCUMENT -> retouchNavigator.document
            }
            // The previous temp image is removed before being replaced, so at most one copy stays
            // next to src.
            if (editor.image.exists()) editor.image.delete()
            editor.image = copyTo.copyToTempFile(parent)
            // The edit info takes the new image path only when src exists and bounds are
            // non-empty; otherwise it stays as it was.
            editor.updateInfo(null)
            val editInfo = editor.info
            // Publishing the info also reaches the originalInfo observer in onCreate.
            viewModel.originalInfo.value = editInfo
            // The listener comes from the Koin global context and receives "print" when the info
            // has paper, otherwise "scan"; any exception is swallowed so the result is still set
            // and the activity finishes.
            GlobalContext.get().get<SettingsListener>().apply {
                try {
                    onSettingsUpdated(
                        mapOf(
                            Pair<String, String>("imageeditor.execute",
                                if (editInfo.hasPaper) "print" else "scan")
                        )
                    )
                } catch (e: Exception) {}
            }
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_IMAGE_EDIT_INFO, editInfo)
            })
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val editor = binding.editor
        // The live editor info is saved only while its source file exists; otherwise the launch
        // edit info, which may be null, is saved.
        outState.putSerializable(
            EXTRA_IMAGE_EDIT_INFO,
            if (editor.info.src.exists())
                editor.info
            else defaultParameter.editInfo
        )
        outState.putInt(
            EXTRA_CURRENT_TAB,
            binding.tabs.run { getTabAt(selectedTabPosition) }?.id ?: 0
        )
        // Until the view model holds secondaryInfo, the launch snapshot is saved; afterwards the
        // view model's current values are saved, with COLOR's v and false as defaults.
        if (viewModel.secondaryInfo.value == null) {
            outState.putSerializable(EXTRA_DEFAULT_IMAGE_EDIT_INFO, defaultParameter.defaultInfo)
            outState.putInt(EXTRA_EDIT_COLOR, defaultParameter.editColor)
            outState.putSerializable(EXTRA_PHOTO_COLOR_TONE, defaultParameter.photoColorTone)
            outState.putSerializable(EXTRA_DOCUMENT_COLOR_TONE, defaultParameter.documentColorTone)
            outState.putBoolean(EXTRA_HAS_BORDERLESS, defaultParameter.hasBorderless)
        } else {
            val editColor = viewModel.editColor.value ?: EditColor.COLOR.v
            val hasBorderless = viewModel.changed.value ?: false
            outState.putSerializable(EXTRA_DEFAULT_IMAGE_EDIT_INFO, viewModel.secondaryInfo.value)
            outState.putInt(EXTRA_EDIT_COLOR, editColor)
            outState.putSerializable(EXTRA_PHOTO_COLOR_TONE, viewModel.photoTone)
            outState.putSerializable(EXTRA_DOCUMENT_COLOR_TONE, viewModel.docTone)
            outState.putBoolean(EXTRA_HAS_BORDERLESS, hasBorderless)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Example: with tabStage 3 and the editor already in CROP, the crop id leaves editMode
     * untouched; the dot tab with no paper gives COLOR.
     */
    private fun applyEditMode(tabId: Int) {
        val editor = binding.editor
        val mode = when (tabId) {
            R.id.dot -> if (editor.info.hasPaper) ImageEditorMode.SCALE else ImageEditorMode.COLOR
            R.id.rotate -> ImageEditorMode.ROTATE
            R.id.crop -> ImageEditorMode.CROP
            else -> if (editor.info.hasPaper) ImageEditorMode.SCALE else ImageEditorMode.COLOR
        }
        if (tabStage < 3 || mode != editor.editMode) {
            editor.editMode = mode
        }
    }

    /**
     * Setting originalInfo back to secondaryInfo triggers the observer in onCreate, which
     * reinitialises the editor and selects the crop tab.
     */
    fun onResetClicked() {
        launch {
            viewModel.originalInfo.value = viewModel.secondaryInfo.value
        }
    }
}
