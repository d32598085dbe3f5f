/*
 * Hosts the home screen's bottom-navigation shell and routes launch extras, dialog callbacks and
 * bottom-sheet actions. On a fresh start, onCreate places HomeFragment in flContainer and then
 * reads intent extras to open firmware update, service preparation or an account error dialog.
 * MainViewModel LiveData drives the message badge and the other observers. Dialog buttons are told
 * apart only by the tag each dialog was shown with, so the tags here must match the ones used to
 * show those dialogs.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRoute
import com.obvovan.mfc.ralvirex.util.RedirectAccount
import com.obvovan.mfc.ralvirex.util.RedirectInfo
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceFirmwareUpdateActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceP2pSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSearchActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment
import com.obvovan.mfc.ralvirex.viewmodel.home.MainViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView as MaterialBottomNavigationView
import app.databinding.NavigationBinding
import app.dialog.ActionBottomSheet
import app.dialog.MessageDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.observers.ActivityObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the dialog and bottom-sheet listener interfaces so those fragments call back here,
 * and coroutines launched from this scope run on the main dispatcher.
 */
internal class MainActivity : BaseActivity(),
    MessageDialogFragment.MessageDialogListener,
    ActionBottomSheet.ActionListener,
    CoroutineScope by MainScope() {
    private lateinit var binding: NavigationBinding

    val viewModel: MainViewModel by viewModel()

    /**
     * homeFragmentTag must match the tag given to replace(), or every HomeFragment lookup in this
     * class returns null.
     */
    val homeFragmentTag = "home"
    val scanBoxFragmentTag = "scan_box"
    val messageListFragmentTag = "message_list"

    private val wifiDirectLimitationTag = "MainActivity::wifiDirectLimitation"
    val notificationSettingTag = "notificationSetting"

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeNavigationItemSelectedListener(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this

        binding.bottomNavigation.setOnItemSelectedListener(HomeNavigationItemSelectedListener(this))
        if (savedInstanceState == null) {
            // Runs only on a fresh start, since after recreation the fragment manager restores
            // HomeFragment itself. commitNow makes the fragment findable by tag in the redirect
            // branch below.
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, HomeFragment(), homeFragmentTag)
                .commitNow()

            if(intent?.getStringExtra("MainActivity.open_view") == "/ews/fwupdate"){
                startActivity(Intent(this, DeviceFirmwareUpdateActivity::class.java))
            }

            // API 33 and later use the typed overload, while older versions cast the result,
            // giving null when the extra is absent or of another type.
            val redirectInfo: RedirectInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("RedirectUtil.RedirectInfo", RedirectInfo::class.java)
            } else {
                intent?.getSerializableExtra("RedirectUtil.RedirectInfo") as? RedirectInfo
            }

            // A redirect entry wins over the error dialog, and the redirect info is forwarded even
            // when it is null.
            if (intent?.getBooleanExtra("RedirectUtil.RedirectEntry",false) == true) {
                val intent = Intent(this, ServicePrepareActivity::class.java).apply {
                    putExtra("RedirectUtil.RedirectInfo", redirectInfo)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }
            else if (redirectInfo != null) {
                (supportFragmentManager.findFragmentByTag(homeFragmentTag) as? HomeFragment)?.let {
                    // The dialog appears only for a RedirectAccount whose error is true. Its tag
                    // later routes the neutral button to openLoginPage in onNeutralClicked.
                    if ((redirectInfo as? RedirectAccount)?.error == true) {
                        MessageDialogFragment(
                            positiveTitleId = 2131821277,
                            neutralTitleId = 2131821268,
                            titleId = 2131820951,
                            messageId = 2131820950,
                        ).show(it.requireActivity().supportFragmentManager, HomeFragment.DialogAddHomePage)
                    }
                }
            }
        }
        viewModel.unreadCount.observe(this, MainActivityObserver(this, 0))
        viewModel.notificationAvailable.observe(this, HomeRootStatusObserver(this, 0))
        viewModel.checking.observe(this, ActivityObserver(this, 5))
        viewModel.errorDialog.observe(this, MainActivityObserver(this, 1))
        viewModel.installationRootStatus.observe(this, HomeRootStatusObserver(this, 1))
        // Sets the badge at once from the current value, and an unset count counts as zero, which
        // removes the badge.
        updateNavigationBadge(viewModel.unreadCount.value ?: 0)

        // When a dialog is visible or a release note is pending, the add-machine check is deferred
        // to onDialogDismissed.
        if (viewModel.dialogVisible.value == false && viewModel.releaseNote.value == null) {
            viewModel.onDialogShow()

            if (viewModel.deviceRegistry.getDevices().isEmpty()) {
                ActionBottomSheet()
                    .show(supportFragmentManager, "DeviceSwitchActivity.AddMachineDialog")
            }
        }

        // Skipped on recreation, when the same Koin view model survives the configuration change.
        if (savedInstanceState == null) {
            viewModel.startPeriodicUpdate()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
        // Only the presence of the key is checked: it swaps in a new HomeFragment and selects the
        // home tab.
        if (intent.hasExtra(MainActivity.FragmentHome)) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, HomeFragment(), homeFragmentTag)
                .commit()
            binding.bottomNavigation.selectedItemId = R.id.menu_home
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val currentFragment: Fragment? = supportFragmentManager.primaryNavigationFragment
        outState.putString("currentFragment", currentFragment?.tag)
    }

    // for listener
    override fun onPositiveClicked(tag: String?) {
        // On the notification dialog this button records a refusal, and on the Wi-Fi Direct dialog
        // it logs an error-check exit.
        if (tag == notificationSettingTag) {
            viewModel.logNotificationChoice(allowed = false)
        } else if (tag == wifiDirectLimitationTag) {
            viewModel.logSetupResult(HwSetupResultType.EXIT_ERROR_CHECK)
        }
    }

    override fun onNegativeClicked(tag: String?) {
    }

    override fun onNeutralClicked(tag: String?) {
        if (tag == wifiDirectLimitationTag) {
            startActivity(Intent(this, DeviceP2pSearchActivity::class.java))
        } else if (tag == notificationSettingTag) {
            viewModel.logNotificationChoice(allowed = true)
            // API 28 and later open the app's notification settings directly, while older versions
            // fall back to its details page through a package URI.
            val intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, "com.obvovan.mfc.ralvirex")
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:com.obvovan.mfc.ralvirex"))
                }
            startActivity(intent)
        } else if (tag == HomeFragment.DialogAddHomePage || tag == HomeFragment.DialogAddHomePageInitial) {
            (supportFragmentManager.findFragmentByTag(homeFragmentTag) as? HomeFragment)
                ?.let {
                    // Both add-home-page dialogs open login with the same route, and nothing
                    // happens if HomeFragment is not attached under homeFragmentTag.
                    it.openLoginPage(SetupAccountRoute.LAUNCH_NOT_INITIAL)
                }
        }
    }

    override fun onDialogDismissed(tag: String?) {
        if (tag == MainActivity.ReleaseNoteDialog) {
            viewModel.onDialogShow()

            // The isFinishing check keeps the sheet off an activity that is being torn down.
            if (viewModel.deviceRegistry.getDevices().isEmpty() && !isFinishing) {
                val sheet = ActionBottomSheet()
                val fm = supportFragmentManager
                try {
                    // Allowing state loss lets the sheet be added even after state was saved.
                    // Container 0 adds it without a parent view, and any failure is only printed.
                    fm.beginTransaction().add(0, sheet, "DeviceSwitchActivity.AddMachineDialog").commitNowAllowingStateLoss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onLinkClicked() {
        // Each bottom-sheet action first removes the add-machine sheet, found by the tag it was
        // shown with.
        supportFragmentManager.findFragmentByTag("DeviceSwitchActivity.AddMachineDialog")?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }

        //WiFi設定として処理をする
        viewModel.checkWiFiStatus()
    }

    override fun onButtonOne() {
        supportFragmentManager.findFragmentByTag("DeviceSwitchActivity.AddMachineDialog")?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }

        // When the interval has not elapsed, no dialog is shown, but the sheet has already been
        // removed.
        if (!isIntervalElapsed()) return

        val dialog = MessageDialogFragment(
            positiveTitleId = R.string.body_got_it,
            neutralTitleId = R.string.body_my_machine_model_not_listed_1,
            titleId = null,
            messageId = R.string.err_no_wifi_direct_1,
        )
        dialog.show(supportFragmentManager, wifiDirectLimitationTag)
    }

    override fun onButtonTwo() {
        supportFragmentManager.findFragmentByTag("DeviceSwitchActivity.AddMachineDialog")?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }

        //WiFi探索画面へ遷移
        startActivity(Intent(this, DeviceSearchActivity::class.java))
    }

    //Apply Window Insets
    override fun applyInsetsPadding(v: View, insets: Insets) {
        // The bottom inset is left at zero, so content is not padded above the system navigation
        // bar.
        v.setPadding(insets.left, insets.top, insets.right, 0)
    }

    fun updateNavigationBadge(count: Int) {
        // Positive counts show a badge on the message tab, while zero or negative counts remove
        // it. With maxCharacterCount 3, a count of 150 displays as 99+.
        if (count > 0) {
            findViewById<MaterialBottomNavigationView>(R.id.navigation).getOrCreateBadge(R.id.menu_message).apply {
                backgroundColor = getColor(R.color.orange_FF5200)
                badgeTextColor = getColor(R.color.white_F7F7F7)
                maxCharacterCount = 3
                number = count
            }
        } else {
            findViewById<MaterialBottomNavigationView>(R.id.navigation).removeBadge(R.id.menu_message)
        }
    }

    fun findScanBoxFragment(): ScanBoxFragment? {
        return supportFragmentManager.findFragmentByTag(scanBoxFragmentTag) as? ScanBoxFragment
    }

    companion object {
        const val FragmentHome = "MainActivity.fragment.home"

        private const val ReleaseNoteDialog = "MainActivity.ReleaseNoteDialog"
    }
}
