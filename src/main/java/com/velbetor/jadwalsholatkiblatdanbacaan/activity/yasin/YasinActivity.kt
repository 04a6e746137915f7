/*
 * Stacks the six bundled page images in the pages container in order and offers one button that
 * leaves for MenuActivity. Its toolbar gets a title but, unlike the screens that use setupToolbar,
 * no Up arrow.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.yasin

import android.os.Bundle
import android.widget.ImageView
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.MenuActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityYasinBinding

/** The home screen: Surah Yasin, mushaf pages 440 to 445. */
class YasinActivity : BaseActivity<ActivityYasinBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.title = "Yasin"
        setSupportActionBar(binding.toolbar)

        val pages = listOf(R.drawable.yasin_440, R.drawable.yasin_441, R.drawable.yasin_442,
            R.drawable.yasin_443, R.drawable.yasin_444, R.drawable.yasin_445)
        for (page in pages) {
            binding.pages.addView(ImageView(this).apply {
                setImageResource(page)
                // adjustViewBounds keeps each page's aspect ratio.
                adjustViewBounds = true
            })
        }

        binding.buttonMenu.setOnClickListener {
            // finish drops this screen, so Back from the menu does not return to it.
            startAct(MenuActivity::class.java)
            finish()
        }
    }
}
