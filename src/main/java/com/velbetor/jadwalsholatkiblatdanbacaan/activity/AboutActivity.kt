/*
 * Shows the update notes screen: a toolbar with an Up button, the info_update string resource
 * rendered from HTML into the changelog text, and a native ad. Pressing Up starts the menu screen
 * afresh and closes this one rather than relying on the back stack.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.core.text.HtmlCompat
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.setNativeAds
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.title = "Info Update"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Legacy mode separates block-level HTML elements with blank lines, so the resource can
        // carry markup such as paragraphs and bold text.
        binding.textChangelog.text = HtmlCompat.fromHtml(
            getString(R.string.info_update),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.nativeView.setNativeAds()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            startAct(this, MenuActivity::class.java)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
