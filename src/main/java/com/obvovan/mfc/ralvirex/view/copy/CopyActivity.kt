/*
 * Hosts the copy settings screen: it binds CopyViewModel to the layout, turns option row taps into
 * selector or number dialogs, and writes the chosen values into the view model's copy job. A
 * tapped row is stored in vm.selectedItem before a dialog opens, and the dialog callbacks read and
 * clear it. The progress button starts and aborts the copy, and copyState drives how it looks.
 * Permission results and the permission dialog's neutral button share permissionRequestCode. Back
 * is ignored unless the copy state is READY.
 */
package com.obvovan.mfc.ralvirex.view.copy

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import com.galbeza.bloomsdk.copy.job.CopyState
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.copy.OptionChoice
import com.obvovan.mfc.ralvirex.model.copy.OptionValue
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.util.requestAppReview
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyItem
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopySettingMaps
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel
import app.databinding.CopyBinding
import app.dialog.MessageDialogFragment
import app.dialog.NumberDialogFragment
import app.dialog.SelectorDialogFragment
import app.dialog.SelectorDialogFragment.SelectItem
import app.info.ResultObserver
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.observers.ActivityObserver
import options.IntOption
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class CopyActivity :
    BaseActivity(),
    CoroutineScope,
    CopyItemBinder.CopyItemCallbacks,
    NumberDialogFragment.NumberInputListener,
    SelectorDialogFragment.SelectorListener,
    MessageDialogFragment.MessageDialogListener {

    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    lateinit var binding: CopyBinding

    /**
     * Resolved through Koin against this activity's viewModelStore, so the same CopyViewModel is
     * returned while that store lives. NONE skips locking because the value is only read on the
     * main thread.
     */
    private val vm by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CopyViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    private val numberInputTag = "CopyActivity::numberInput"
    private val selectorTag = "CopyActivity::selector"
    /**
     * Lets onNeutralClicked tell the permission dialog apart from the other dialogs.
     */
    private val p2pPermissionTag = "CopyActivity:p2ppermission"

    /**
     * The same code is passed to requestNearbyDevicesPermissions and checked in
     * onRequestPermissionsResult. Results with any other code go to the superclass.
     */
    val permissionRequestCode = 1000
    // The option rows are enabled while a copy can be set up.
    override fun getLifecycleOwner(): MediatorLiveData<Boolean> = vm.readyToCopy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<CopyBinding>(this, R.layout.activity_copy).apply {
            lifecycleOwner = this@CopyActivity
            setViewModel(vm)
            setCopyHandler(CopyItemBinder(this@CopyActivity, this@CopyActivity))
        }

        // The back image goes through onBackPressed, so the READY-only callback registered below
        // also applies to it.
        binding.imageView.setOnClickListener { onBackPressed() }

        // The review is requested only while the activity is resumed, so a true value that arrives
        // at any other time is ignored.
        vm.canPropose.observe(this) { canPropose ->
            if (canPropose && isResumed) {
                requestAppReview()
            }
        }

        binding.progressButton.apply {
            executeAction = { vm.startCopy() }
            cancelAction = { vm.copyJob.abort() }
        }
        // PREPARING shows the button as running and READY resets it. All other states leave the
        // button unchanged.
        vm.copyState.observe(this) {
            if (it === CopyState.PREPARING) {
                binding.progressButton.start()
            } else if (it === CopyState.READY) {
                binding.progressButton.cancel()
            }
        }

        vm.startable.observe(this, ResultObserver(this, 5))
        vm.cancelable.observe(this, ActivityObserver(this, 3))

        // The error dialog appears only when the device is online, no device is known and
        // resumeState is not yet true. Setting resumeState afterwards means a later onCreate that
        // gets the same view model skips the dialog.
        launch {
            if (vm.isOnline.value == true) {
                if (vm.resumeState.value != true && vm.hasDevice.value != true) {
                    showErrorDialog()
                }
            }
            vm.resumeState.value = true
        }

        // Back is consumed in every state and only finishes the activity when copyState is READY,
        // so the user cannot leave while a copy is running.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (vm.copyState.value === CopyState.READY) {
                        finish()
                    }
                }
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // Only the first grant result is read, and an empty array does nothing. A grant starts
            // the copy and a denial shows the explanation dialog. In both cases the result is then
            // passed to requestPermissionForSdk.
            grantResults.firstOrNull()?.let { grantResult ->
                when (grantResult) {
                    PackageManager.PERMISSION_GRANTED -> vm.startCopy()
                    PackageManager.PERMISSION_DENIED -> showPermissionDialog()
                }
                PermissionUtil.requestPermissionForSdk(this, grantResult)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen closes itself on every resume while the view model holds an EmptyDevice.
        if (vm.device.value is EmptyDevice) {
            finish()
        }

        // If the permission is already held, PermissionUtil gets the same granted result it gets
        // after a successful request.
        if (PermissionUtil.hasNearbyDevicesPermission(this)) {
            PermissionUtil.requestPermissionForSdk(this, PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Rows whose isValueChecked is false are ignored. Simple rows, and rows that are neither
     * number rows nor value items, open the selector. Number rows open the number dialog, and
     * value-item rows add each of their values to the copy job at once.
     */
    override fun onItemSelected(option: CopyItem) {
        val valueItems = option.valueItems
        if (option.isValueChecked) {
            if (option.isSimple) {
                showOptions(option)
            } else if (option.hasNumber) {
                // Stored so that onNumberSet knows which row the entered number belongs to.
                vm.selectedItem = option
                // The dialog starts at the first value's IntOption. If that value is missing or is
                // not an IntOption, it starts at 0. For example, a first value of IntOption 3
                // opens the dialog at 3.
                val num = (
                    valueItems.firstOrNull()?.value as? IntOption
                )?.value ?: 0
                NumberDialogFragment(
                    title = option.label,
                    current = num,
                    max = option.maximum,
                    min = option.minimum
                ).show(supportFragmentManager, numberInputTag)
            } else if (!option.isValueItem) {
                showOptions(option)
            } else {
                valueItems.forEach { item -> vm.copyJob.addPage(item) }
            }
        }
    }

    override fun onItemSelected(tag: String?, index: Int, item: SelectItem) {

        // index points into the row's children filtered by isValueChecked, the same list that
        // showOptions built the dialog from, so the two filters must stay identical.
        vm.selectedItem?.let { helper ->
            // A lone "EnlargeReduce/Ratio" child is not opened again after the selection
            val isPoster = vm.selectedItem?.children?.size == 1 &&
                    vm.selectedItem?.children?.firstOrNull()?.name == "EnlargeReduce/Ratio"

            // Cleared before recursing, so that the nested onItemSelected can store its own row
            // when the chosen child opens another dialog.
            vm.selectedItem = null

            val selectedItems = helper.children.filter { it.isValueChecked }
            if (!isPoster)
                onItemSelected(selectedItems[index])

        }
    }

    override fun onNumberSet(value: Int) {
        vm.selectedItem?.let { helper ->
            vm.selectedItem = null

            val copierItem = helper.copierItem
            // Only an OptionChoice row produces a value. The first IntOption among its values
            // supplies the group name and exclusivity; without one, the number is dropped.
            if (copierItem is OptionChoice) {
                val choice = copierItem.option

                val range = choice.values.filterIsInstance<IntOption>().firstOrNull() ?: return

                // The last argument is true only when the entered number equals that IntOption's
                // value. For example, entering 5 against 5 gives true and entering 4 gives false.
                val newIntOption = IntOption(
                    choice.name,
                    range.groupName,
                    range.isExclusiveGroup(),
                    value,
                    value == range.value
                )

                val item = OptionValue(newIntOption)

                vm.copyJob.addPage(item)
            }
        }
    }

    override fun onPositiveClicked(tag: String?) = Unit

    override fun onNegativeClicked(tag: String?) = Unit

    override fun onDialogDismissed(tag: String?) = Unit

    override fun onNeutralClicked(tag: String?) {
        // If the system can still show the prompt, the permission is requested; otherwise the app
        // settings are opened.
        if (tag == p2pPermissionTag) {
            if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                PermissionUtil.requestNearbyDevicesPermissions(this, permissionRequestCode)
            } else {
                PermissionUtil.openAppSettings(this)
            }
        }
    }

    private fun showOptions(item: CopyItem) {
        vm.selectedItem = item

        val helpList = item.children
        val valueItems = item.valueItems

        val checkedItems = helpList.filter { it.isValueChecked }
        // Prefer the entry matching the current values, otherwise the default entry
        val initialSelection = checkedItems.indexOfFirst { checked ->
            checked.valueItems.containsAll(valueItems) && valueItems.containsAll(checked.valueItems)
        }.takeIf { it >= 0 } ?: checkedItems.indexOfFirst {
            // Falls back to the first checked child whose copier item is a default OptionValue,
            // and gives -1 if neither search matches. For example, if the checked children are A,
            // B and C, and B's values match the row's values as sets, the selection is 1.
            val copier = it.copierItem
            copier is OptionValue && copier.value.isDefault
        }

        // Built from the same checked children in the same order, so the index the selector
        // returns maps back to them. A name missing from iconIds gives a null icon.
        val selectedItems = checkedItems.map { copyItem ->
            SelectItem(copyItem.label, CopySettingMaps.iconIds[copyItem.name], true)
        }

        SelectorDialogFragment(
            selected = initialSelection,
            title = item.label,
            items = ArrayList(selectedItems)
        ).show(supportFragmentManager, selectorTag)
    }

    fun showPermissionDialog() {
        MessageDialogFragment(
            titleId = R.string.yourphone_copy_about_permission_title,
            messageId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) R.string.dialog_permission_copy_nearby_N else R.string.dialog_permission_copy,
            neutralTitleId = R.string.done,
            negativeTitleId = R.string.yourphone_copy_about_permission_close
        ).show(supportFragmentManager, p2pPermissionTag)
    }

    fun showErrorDialog() {
        // Shown without a tag, so the listener callbacks above do nothing for it.
        MessageDialogFragment(
            titleId = R.string.yourphone_copy_fail,
            message = getString(R.string.yourphone_copy_setting_message1, getString(R.string.yourphone_copy_setting_message2)),
            positiveTitleId = R.string.done
        ).show(supportFragmentManager, null)
    }

}
