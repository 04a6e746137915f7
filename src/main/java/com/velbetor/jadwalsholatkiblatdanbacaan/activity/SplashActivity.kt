/*
 * Runs the startup sequence: a five-second progress animation that pauses at fixed points to load
 * the interstitial, load native ads and set up push notifications, and each step resumes the
 * animation from its callback. When the animation ends, one runtime permission is requested, and
 * the result decides whether YasinActivity opens or the splash just closes. The animator carries
 * all control flow, so cancelling it in onDestroy halts every step that would follow.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.velbetor.jadwalsholatkiblatdanbacaan.App
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.yasin.YasinActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.loadInterstitial
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.loadNativeAds
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivitySplashBinding
import com.velbetor.jadwalsholatkiblatdanbacaan.network.Status
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper.model.ModelSettings
import com.onesignal.OneSignal
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

class SplashActivity : BaseActivity<ActivitySplashBinding>(), PermissionListener {
    private lateinit var animator: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StartAppSDK.init(this, getString(R.string.startapp_id), false)
        // StartApp's own splash ad is switched off so it does not appear over this screen.
        StartAppAd.disableSplash()

        ObjectAnimator.ofFloat(binding.progressBar, "progress", 0f, 100f).apply {
            animator = this
            duration = 5000
            // With the default decelerate curve, progress follows 100·(1−(1−t)²), so 30, 60 and 80
            // are reached at about 0.82 s, 1.84 s and 2.76 s of running time. Time spent paused is
            // not counted.
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    
                }

                override fun onAnimationEnd(animation: Animator) {
                    // This runs only once the bar reaches 100, after all three steps have resumed
                    // it. The permission chosen depends on the API level.
                    TedPermission.create()
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissionListener(this@SplashActivity)
                        .setPermissions(
                            if (isTiramisuAbove()) {
                                // Android 13 and later need a runtime grant to post notifications.
                                // Older versions ask for storage write access instead.
                                Manifest.permission.POST_NOTIFICATIONS
                            } else Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .check()
                }

                override fun onAnimationCancel(animation: Animator) {
                    
                }

                override fun onAnimationRepeat(animation: Animator) {
                    
                }

            })
            // The animated float is truncated to an integer, so several frames can fall within
            // 30.x; each step runs only for the first of them.
            val done = mutableSetOf<Int>()
            addUpdateListener {
                // Pausing freezes the bar at this value until the load callback resumes it, so the
                // three loads run one after another rather than overlapping.
                if ((animatedValue as Float).toInt() == 30 && done.add(30)) {
                    App.log("load interstitial ads")
                    this.pause()
                    loadInterstitial(this@SplashActivity){
                        this.resume()
                    }
                }

                if ((animatedValue as Float).toInt() == 60 && done.add(60)) {
                    App.log("load native ads")
                    this.pause()
                    loadNativeAds(this@SplashActivity){
                        this.resume()
                    }
                }

                if ((animatedValue as Float).toInt() == 80 && done.add(80)) {
                    App.log("setup onesignal")
                    this.pause()
                    setupOneSignal {
                        this.resume()
                    }
                }
            }
        }.start()


    }

    // Leaving the splash early stops the sequence, so no permission request or screen follows.
    override fun onDestroy() {
        animator.removeAllListeners()
        animator.cancel()
        super.onDestroy()
    }

    private fun isTiramisuAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Granting leads to YasinActivity, while a denial only finishes the splash and opens no other
     * screen.
     */
    override fun onPermissionGranted() {
        startAct(this, YasinActivity::class.java)
        finish()
    }

    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
        finish()
    }

    /**
     * Observes the view model's settings with this activity as lifecycle owner. LOADING is
     * ignored, so the animation stays paused. SUCCESS initialises OneSignal, applies onesignal_id
     * only when data is present, prompts for push notifications and then resumes. ERROR resumes
     * without any OneSignal setup.
     */
    private fun setupOneSignal(callback: () -> Unit) = with(viewModel) {
        settings.observe(this@SplashActivity) {
            when (it.status) {
                Status.SUCCESS -> {
                    OneSignal.initWithContext(this@SplashActivity)
                    val result: ModelSettings? = it.data
                    result?.let {
                        OneSignal.setAppId(it.onesignal_id)
                    }
                    OneSignal.promptForPushNotifications()
                    callback()
                }

                Status.LOADING -> {

                }

                Status.ERROR -> {
                    callback()
                }
            }
        }
    }
}
