/*
 * Shows an interstitial screen with a native ad, rate and share buttons, and one enter button
 * whose label and destination depend on the "VALUE" string extra from the launching intent. For
 * most destinations, the button starts the target and this screen finishes. The qibla choice
 * instead opens the compass for a result, and onActivityResult then routes to the menu. Back press
 * shows an exit dialog rather than closing the screen.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity

import android.content.Intent
import android.os.Bundle
import com.hassanjamil.hqibla.CompassActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.App
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.calender.ActivityCalender
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.main.MainActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.tasbih.TasbihActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper.ActivityWallpaper
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.yasin.YasinActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.setNativeAds
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startShare
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityTransitionBinding
import com.velbetor.jadwalsholatkiblatdanbacaan.dialog.DialogExit

class TransitionActivity : BaseActivity<ActivityTransitionBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.nativeView.setNativeAds()

        // The store link is built from this app's own package name, so it follows whichever
        // application id the build uses.
        binding.buttonRate.setOnClickListener { startAct("https://play.google.com/store/apps/details?id=$packageName") }
        binding.buttonShare.setOnClickListener { startShare(getString(R.string.share_text)) }

        // A missing extra gives null, and null or any string not listed below matches no branch,
        // so the enter button keeps its default label and gets no click listener from this code.
        val selected = intent.getStringExtra("VALUE")

        when(selected) {
            "QURAN" -> {
                // Each branch sets the label and listener together. Calling finish() after
                // starting the target removes this screen from the back stack, so back in the
                // target does not return here.
                binding.buttonEnter.setText("HOME")
                binding.buttonEnter.setOnClickListener {
                    startAct(YasinActivity::class.java)
                    finish()
                }
            }
            "CALENDER" -> {
                binding.buttonEnter.setText("CALENDAR")
                binding.buttonEnter.setOnClickListener {
                    startAct(ActivityCalender::class.java)
                    finish()
                }
            }
            "TASBIH" -> {
                binding.buttonEnter.setText("TASBIH")
                binding.buttonEnter.setOnClickListener {
                    startAct(TasbihActivity::class.java)
                    finish()
                }
            }
            "MAIN_ACTIVITY" -> {
                binding.buttonEnter.setText("SHOLAT")
                binding.buttonEnter.setOnClickListener {
                    startAct(MainActivity::class.java)
                    finish()
                }
            }
            "ABOUT" -> {
                binding.buttonEnter.setText("ABOUT")
                binding.buttonEnter.setOnClickListener {
                    startAct(InfoActivity::class.java)
                    finish()
                }
            }
            "INFO_UPDATE" -> {
                binding.buttonEnter.setText("Info Update")
                binding.buttonEnter.setOnClickListener {
                    startAct(AboutActivity::class.java)
                    finish()
                }
            }
            "WALLPAPER" -> {
                binding.buttonEnter.setText("WALLPAPER")
                binding.buttonEnter.setOnClickListener {
                    startAct(ActivityWallpaper::class.java)
                    finish()
                }
            }
            "QIBLAT" -> {
                binding.buttonEnter.setText("QIBLAT")
                binding.buttonEnter.setOnClickListener {
                    // Unlike the other branches, this screen stays alive: the compass is started
                    // for a result with request code 1002 so onActivityResult can continue the
                    // flow.
                    val compass = Intent(this@TransitionActivity, CompassActivity::class.java)
                    val lokasiPref = App.pref.read("LOKASI_PREF")
                    // Only the exact suffix " - Indonesia" is stripped, e.g. "X - Indonesia"
                    // becomes "X"; a location without that suffix is passed unchanged.
                    val onlyKabKota = lokasiPref.replace(" - Indonesia","")
                    compass.putExtra("lokasi", onlyKabKota)
                    compass.putExtra("BANNER_ID", getString(R.string.admob_banner))
                    startActivityForResult(compass, 1002)
                }
            }
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is checked, so any result code, including a cancel from back in
        // the compass, leads to the menu. super is not called here.
        if (requestCode == 1002) {
            startAct(MenuActivity::class.java)
            finish()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so back never closes this screen directly. Only the
        // dialog's callback runs finishAffinity, which finishes this activity and those below it
        // in the task sharing its affinity.
        DialogExit(this) { finishAffinity() }.show()
    }
}
