/*
 * Shows the about screen: a toolbar title, a version label, a developer credit built from the
 * developer string resource, and a native ad below them. Up behaves as on the update notes screen:
 * it starts the menu afresh and finishes this activity.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity

import android.os.Bundle
import android.view.MenuItem
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.setNativeAds
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityInfoBinding

class InfoActivity : BaseActivity<ActivityInfoBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.title = "Tentang Kami"

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        binding.version.text = "Version 1.4"
        binding.developer.text = "Develop by " + getString(R.string.developer)

        binding.nativeView.setNativeAds()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is handled here and consumed by returning true. Any other item falls through to the
        // default handling.
        if (item.itemId == android.R.id.home) {
            startAct(this, MenuActivity::class.java)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
