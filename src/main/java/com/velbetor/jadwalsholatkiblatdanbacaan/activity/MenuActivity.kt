/*
 * Acts as the main menu, where each tile opens a screen, opens a link or the share sheet, or asks
 * to exit. Most navigation tiles pass through showInters, which counts taps and shows an
 * interstitial on every Nth one before running the navigation. Screens open through
 * TransitionActivity with a VALUE extra naming the target, and the menu then finishes itself. Back
 * and the exit tile both show DialogExit, whose callback calls finishAffinity to close this
 * activity and those beneath it in the task.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity

import android.os.Bundle
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.yasin.YasinActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.setNativeAds
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.showInterstitial
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startShare
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityMenuBinding
import com.velbetor.jadwalsholatkiblatdanbacaan.dialog.DialogExit
import com.velbetor.jadwalsholatkiblatdanbacaan.utils.Constant

class MenuActivity : BaseActivity<ActivityMenuBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.nativeView.setNativeAds()
        setupNavigation()
    }

    /**
     * Counts gated taps in Constant.ADS_COUNT, which is kept outside the activity so the count
     * carries across menu instances. When the count reaches the admob_interstitial_interval
     * integer, it resets and the callback is handed to showInterstitial; otherwise the callback
     * runs at once. Example with an interval of 3: taps one and two navigate directly, and tap
     * three resets the count to 0 and goes through the interstitial.
     */
    private fun showInters(callback: () -> Unit) {
        Constant.ADS_COUNT += 1
        if (Constant.ADS_COUNT == resources.getInteger(R.integer.admob_interstitial_interval)){
            Constant.ADS_COUNT = 0
            showInterstitial(this, callback)
        } else {
            callback()
        }
    }

    private fun setupNavigation() = with(binding) {
        llCalender.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, TransitionActivity::class.java, "VALUE","CALENDER")
                finish()
            }
        }

        llAbout.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, TransitionActivity::class.java, "VALUE","ABOUT")
                finish()
            }
        }

        llInfo.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, TransitionActivity::class.java, "VALUE","INFO_UPDATE")
                finish()
            }
        }

        llQiblat.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, TransitionActivity::class.java, "VALUE","QIBLAT")
                finish()
            }

        }

        llSholat.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, TransitionActivity::class.java, "VALUE","MAIN_ACTIVITY")
                finish()
            }
        }

        llYasin.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, TransitionActivity::class.java, "VALUE","QURAN")
                finish()
            }
        }

        llTasbih.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, TransitionActivity::class.java, "VALUE","TASBIH")
                finish()
            }
        }

        llWallpaper.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, TransitionActivity::class.java, "VALUE","WALLPAPER")
                finish()
            }
        }

        // This tile opens YasinActivity directly, without the transition screen, and then finishes
        // the menu.
        llClose.setOnClickListener {
            showInters {
                startAct(this@MenuActivity, YasinActivity::class.java)
                finish()
            }
        }

        // The developer page opens after the ad gate, but the menu stays open because finish is
        // not called.
        llMore.setOnClickListener {
            showInters {
                val url = getString(R.string.play_developer_page)
                startAct(this@MenuActivity, url)
            }
        }

        // The share, rate, privacy and YouTube tiles skip the ad counter and leave the menu open.
        llShare.setOnClickListener {
            val message = getString(R.string.share_text)
            startShare(this@MenuActivity, message)
        }

        llRate.setOnClickListener {
            // The store listing is built from this app's own package name, so it follows whatever
            // application ID the build uses.
            val url = "https://play.google.com/store/apps/details?id=$packageName"
            startAct(this@MenuActivity, url)
        }

        llPrivacy.setOnClickListener {
            val url = getString(R.string.privacy_policy)
            startAct(this@MenuActivity, url)
        }

        llYoutube.setOnClickListener {
            val url = getString(R.string.youtube_url)
            startAct(this@MenuActivity, url)
        }

        llExit.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        DialogExit(this) {
            finishAffinity()
        }.show()
    }
}
