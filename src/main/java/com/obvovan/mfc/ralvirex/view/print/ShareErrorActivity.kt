/*
 * Shows an error screen for a shared document, which the user can close with its button or the
 * close menu item.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.ShareErrorViewModel
import app.databinding.ButtonBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity that shows an error for a shared document.
 */
class ShareErrorActivity :
    BaseActivity()
{
    private val viewModel by viewModel<ShareErrorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ButtonBinding>(this, R.layout.activity_share_error).apply {
            lifecycleOwner = this@ShareErrorActivity

            // Reading the view model here creates it through the Koin lazy delegate.
            this@ShareErrorActivity.viewModel.let {

                button.setOnClickListener { finish() }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_info, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item is handled here; it finishes the activity and reports the event as
        // consumed, while other items go to the base class.
        if (item.itemId == R.id.share_error_close) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val requestCode = 0
    }
}
