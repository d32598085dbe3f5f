/*
 * Shows whether NFC, Wi-Fi, location and nearby-device access are ready, sends the user to system
 * settings or permission prompts to fix them, and starts an NFC handover when a tag arrives.
 * onResume and a broadcast receiver both call updateConnectivityState, which writes one flag per
 * check into the view model and sets canCancel to their combined result. canCancel then gates
 * onNewIntent and sets whether the close menu item is visible. A stored preference flag records
 * whether the location permission may still be requested, and the coroutine scope is cancelled in
 * onDestroy.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mfc.ralvirex.view.NfcSensitiveActivity
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel
import com.obvovan.mfc.ralvirex.databinding.ActivityNfcMainBinding
import app.dialog.MessageDialogFragment
import app.ui.observe.ObserverAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Dialog button clicks come back through the listener methods below, and coroutines launched here
 * live in MainScope until onDestroy cancels it.
 */
class NfcMainActivity :
	NfcSensitiveActivity(),
	MessageDialogFragment.MessageDialogListener,
	CoroutineScope by MainScope() {
	companion object {
		const val DEFAULT_FLAG: Int = 0
	}


	val viewModel: NfcMainViewModel by viewModel()

	/**
	 * Matched in onRequestPermissionsResult to route the location permission answer.
	 */
	val locationPermissionRequestCode = 1000
	/**
	 * On a grant in onRequestPermissionsResult, this request code sets isReconnecting to true.
	 */
	private val nearbyWifiPermissionRequestCode = 2000

	/**
	 * False is stored after a denial that shows no rationale, and the key is removed on a grant or
	 * when updateConnectivityState reaches its last branch.
	 */
	private val locPerCanBeRequestedKey = "NfcLocPerCanBeRequested"

	/**
	 * Any of the three registered actions re-runs updateConnectivityState; registered in onCreate
	 * and unregistered in onDestroy.
	 */
	private val stateChangeReceiver =
		StateChangeReceiver {
			updateConnectivityState()
		}

	/**
	 * Stays null when the device has no NFC adapter; updateConnectivityState then treats NFC as
	 * disabled.
	 */
	private var nfcAdapter2: NfcAdapter? = null
	/**
	 * Assigned only in onCreateOptionsMenu, so it may still be null when the canCancel observer
	 * first fires.
	 */
	var closeMenuItem: MenuItem? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val binding = DataBindingUtil.setContentView<ActivityNfcMainBinding>(this, R.layout.activity_nfc_main)

		binding.setLifecycleOwner(this)
		binding.setVm(viewModel)

		// On API 23 and 24 the settings intent carries this app's package URI; on other levels it
		// has no data.
		binding.wifiSettings.setOnClickListener {
			val uri =
				when (Build.VERSION.SDK_INT) {
					in 23..24 -> Uri.parse("package:${packageName}")
					else -> null
				}
			tryStartActivity(uri, Settings.ACTION_WIFI_SETTINGS)
		}

		binding.nfcSettings.setOnClickListener {
			val uri =
				when (Build.VERSION.SDK_INT) {
					in 23..24 -> Uri.parse("package:${packageName}")
					else -> null
				}
			tryStartActivity(uri, Settings.ACTION_NFC_SETTINGS)
		}

		// Acts only on API 23 to 32 and only while fine location is ungranted; on other levels or
		// with the permission granted, the tap does nothing.
		binding.locPerSettings.setOnClickListener {
			when (Build.VERSION.SDK_INT) {
				in 23..32 -> {
					if (checkSelfPermission(
							Manifest.permission.ACCESS_FINE_LOCATION,
						) != PackageManager.PERMISSION_GRANTED
					) {
						if (shouldShowRequestPermissionRationale(
								Manifest.permission.ACCESS_FINE_LOCATION,
							)
						) {
							val dialog =
								MessageDialogFragment(titleId = R.string.dlg_ttl_location_permission, messageId = R.string.dlg_location_permission_rationale_message, positiveTitleId = R.string.btn_go_to_setting)
							dialog.show(
								supportFragmentManager,
								"nfcLocPer",
							)
						} else {
							// PreferenceStore is resolved from the Koin global context, not
							// injected.
							val prefStore: PreferenceStore = GlobalContext.get().get()

							// The permission is requested only when the stored flag is true. An
							// absent key reads as true, so the permission is requested.
							if (prefStore.getBoolean(locPerCanBeRequestedKey, true)) {
								requestPermissions(
									arrayOf(
										Manifest.permission.ACCESS_FINE_LOCATION,
									),
									locationPermissionRequestCode,
								)
							} else {
								val dialog =
									MessageDialogFragment(titleId = R.string.dlg_ttl_location_permission, messageId = R.string.dlg_location_permission_message, positiveTitleId = R.string.btn_go_to_setting)
								dialog.show(
									supportFragmentManager,
									"nfcLocPer",
								)
							}
						}
					}
				}
			}
		}

		binding.wifiStatus.setOnClickListener {
			val uri =
				when (Build.VERSION.SDK_INT) {
					in 23..24 -> Uri.parse("package:${packageName}")
					else -> null
				}
			tryStartActivity(uri, Settings.ACTION_WIFI_SETTINGS)
		}

		binding.nfcStatus.setOnClickListener {
			val uri =
				when (Build.VERSION.SDK_INT) {
					in 23..24 -> Uri.parse("package:${packageName}")
					else -> null
				}
			tryStartActivity(uri, Settings.ACTION_NFC_SETTINGS)
		}

		nfcAdapter2 = NfcAdapter.getDefaultAdapter(this)

		// A failed registration is ignored so the screen still opens; onDestroy ignores a failed
		// unregister the same way.
		try {
			registerReceiver(
				stateChangeReceiver,
				IntentFilter().apply {
					addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
					addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
					addAction(LocationManager.MODE_CHANGED_ACTION)
				},
				Context.RECEIVER_EXPORTED,
			)
		} catch (_: RuntimeException) {
			// Ignore.
		}

		// Each emitted exception shows a dialog whose neutral button is handled in
		// onNeutralClicked by its tag.
		viewModel.lastException.observe(this) { exception ->
			val dialog =
				MessageDialogFragment(message = getString(R.string.dlg_nfc_network_failure), positiveTitleId = R.string.ok, neutralTitleId = R.string.close_app)
			dialog.show(supportFragmentManager, "tag.terminate_message")
		}

		viewModel.canCancel.observe(this) {
			// The close item shows only while canCancel is false, for example when Wi-Fi is off.
			closeMenuItem?.isVisible = !(viewModel.canCancel.value ?: false)
		}

		this.onBackPressedDispatcher.addCallback(
			this,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					// A running load is cancelled before finishing, so back never leaves it
					// active.
					if (viewModel.isLoading.value == true) {
						viewModel.cancel()
					}
					finish()
				}
			},
		)
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.menu_nfc_main, menu)
		closeMenuItem = menu?.findItem(R.id.menu_close)
		// Repeated here because the observer may have run before the menu existed.
		closeMenuItem?.isVisible = !(viewModel.canCancel.value ?: false)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cancels the MainScope, which also stops any handover coroutine started in onNewIntent.
		cancel()

		try {
			unregisterReceiver(stateChangeReceiver)
		} catch (_: RuntimeException) {
			// Ignore.
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		// NFC intents are dropped until every readiness check in updateConnectivityState has
		// passed.
		if (viewModel.canCancel.value != true) {
			return
		}

		when (intent.action) {
			NfcAdapter.ACTION_NDEF_DISCOVERED,
			NfcAdapter.ACTION_TAG_DISCOVERED,
			-> {
				intent.data?.also {
					if (it.scheme == "http" || it.scheme == "https") {
						// Forward Uri to a browser.
						startActivity(Intent(Intent.ACTION_VIEW, it))
						return
					}
				}
				// handleIntent runs off the main thread. Handover starts only when it returns
				// true; a succeeded handover opens the file selection (ObserverAction 13), and the
				// activity finishes afterwards.
				launch(Dispatchers.IO) {
					if (viewModel.nfcService.handleIntent(intent)) {
						viewModel.handover {
							ObserverAction(this@NfcMainActivity, 13).invoke(it)
							finish()
						}
					}
				}
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		when (item.itemId) {
			R.id.menu_close -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray,
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		when (requestCode) {
			locationPermissionRequestCode -> {
				// An empty result array leaves the stored flag and view model unchanged.
				if (grantResults.isNotEmpty()) {
					when (grantResults[0]) {
						PackageManager.PERMISSION_GRANTED -> {
							viewModel.isOsTooOld.value = true

							val prefStore: PreferenceStore = GlobalContext.get().get()
							prefStore.remove(locPerCanBeRequestedKey)
						}
						PackageManager.PERMISSION_DENIED -> {
							// Denial with no rationale stores false, so the next settings tap
							// shows the go-to-settings dialog instead of requesting again.
							if (!shouldShowRequestPermissionRationale(
									Manifest.permission.ACCESS_FINE_LOCATION,
								)
							) {
								val prefStore: PreferenceStore = GlobalContext.get().get()
								prefStore.putBoolean(locPerCanBeRequestedKey, false)
							}
						}
					}
				}
			}

			nearbyWifiPermissionRequestCode -> { // Permission for NEARBY_WIFI_DEVICES.
				if (grantResults.isNotEmpty()) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						viewModel.isReconnecting.value = true
					}
					// Runs for both grant and denial, passing the first result code through.
					PermissionUtil.handlePermissionResult(
						this,
						Manifest.permission.NEARBY_WIFI_DEVICES,
						grantResults[0],
					)
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Settings may have changed while the activity was in the background, so all checks run
		// again.
		updateConnectivityState()
	}

	override fun onPositiveClicked(tag: String?) {
	}

	override fun onNegativeClicked(tag: String?) {
	}

	override fun onNeutralClicked(tag: String?) {
		// Only the failure dialog's neutral button acts; it cancels the view model work and closes
		// the screen.
		when (tag) {
			"tag.terminate_message" -> {
				viewModel.cancel()
				finish()
			}

			else -> {}
		}
	}

	override fun onDialogDismissed(tag: String?) {
	}

	/**
	 * Computes five booleans from system state and writes each to a separate view model field.
	 * canCancel is their AND, so one failing check blocks NFC handling.
	 */
	private fun updateConnectivityState() {
		val nfcSupported = nfcAdapter2?.isEnabled ?: false
		val wmgr = applicationContext.getSystemService(WIFI_SERVICE) as? WifiManager
		val wifiSupported = wmgr?.isWifiEnabled ?: false

		// API 26 to 27 reads the secure LOCATION_MODE setting, treating a missing setting as on;
		// API 28 to 32 asks LocationManager; all other levels count as on.
		val locationSupported =
			when (Build.VERSION.SDK_INT) {
				in 26..27 -> {
					try {
						Settings.Secure.getInt(
							applicationContext.contentResolver,
							Settings.Secure.LOCATION_MODE,
						) != Settings.Secure.LOCATION_MODE_OFF
					} catch (ex: Settings.SettingNotFoundException) {
						true
					}
				}
				in 28..32 -> {
					val lmgr = application.getSystemService(LOCATION_SERVICE) as? LocationManager
					lmgr?.isLocationEnabled ?: false
				}
				else -> {
					true
				}
			}

		// On API 33 and up this is true. From API 26, a missing fine location grant makes it
		// false. Otherwise it is true and the preference key is removed, for example on API 30
		// with the permission granted.
		val osTooOld =
			when {
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
					true
				}
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
					checkSelfPermission(
						Manifest.permission.ACCESS_FINE_LOCATION,
					) != PackageManager.PERMISSION_GRANTED -> {
					false
				}
				else -> {
					val prefStore: PreferenceStore = GlobalContext.get().get()
					prefStore.remove(locPerCanBeRequestedKey)
					true
				}
			}

		// Only API 33 and up requires the NEARBY_WIFI_DEVICES grant; lower levels always pass.
		val nearbyDevSupported =
			when {
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
					if (checkSelfPermission(
							Manifest.permission.NEARBY_WIFI_DEVICES,
						) != PackageManager.PERMISSION_GRANTED
					) {
						false
					} else {
						true
					}

				}
				else -> {
					true
				}
			}

		// PermissionUtil is told about this permission only when the check passed.
		if (nearbyDevSupported) {
			PermissionUtil.handlePermissionResult(
				this,
				Manifest.permission.NEARBY_WIFI_DEVICES,
				0,
			)
		}

		// Each field receives one check: Wi-Fi to canHandover, location to canRetry, NFC to
		// isCancelling and nearby devices to isReconnecting.
		viewModel.canHandover.value = wifiSupported
		viewModel.canRetry.value = locationSupported
		viewModel.isOsTooOld.value = osTooOld
		viewModel.isCancelling.value = nfcSupported
		viewModel.isReconnecting.value = nearbyDevSupported

		// Example: with Wi-Fi off, canCancel is false, NFC intents are ignored and the close item
		// shows.
		val canCancel =
			wifiSupported &&
				locationSupported &&
				osTooOld &&
				nfcSupported &&
				nearbyDevSupported

		viewModel.canCancel.value = canCancel
	}

	/**
	 * Returns false rather than throwing when no activity handles the intent; the click handlers
	 * ignore the result.
	 */
	fun tryStartActivity(
		uri: Uri?,
		action: String,
	): Boolean {
		val intent = Intent(action)
		uri?.let {
			intent.data = it
		}
		try {
			startActivity(intent)
			return true
		} catch (ex: ActivityNotFoundException) {
			return false
		}
	}

	/**
	 * Runs the callback only for the three state actions and ignores a null intent or any other
	 * action.
	 */
	private class StateChangeReceiver(private val callback: () -> Unit) : BroadcastReceiver() {
		override fun onReceive(
			context: Context?,
			intent: Intent?,
		) {
			intent?.also {
				when (it.action) {
					NfcAdapter.ACTION_ADAPTER_STATE_CHANGED,
					WifiManager.WIFI_STATE_CHANGED_ACTION,
					LocationManager.MODE_CHANGED_ACTION,
					-> {
						callback.invoke()
					}
				}
			}
		}
	}
}
