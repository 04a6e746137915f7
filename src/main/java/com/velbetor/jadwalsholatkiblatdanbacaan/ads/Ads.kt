/*
 * Wraps the StartApp SDK. One interstitial is held at file level between loading and showing,
 * native loads share the same load listener, and banners go straight into a given FrameLayout.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.ads

import android.app.Activity
import android.widget.FrameLayout
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

/**
 * Each loadInterstitial replaces it, and showInterstitial falls back to a new, unloaded ad while
 * it is still null.
 */
private var interstitial: StartAppAd? = null

/** A failed load calls back too, so the caller never waits for an ad. */
private fun listener(callback: () -> Unit) = object : AdEventListener {
    override fun onReceiveAd(ad: Ad) = callback()
    override fun onFailedToReceiveAd(ad: Ad?) = callback()
}

fun loadInterstitial(activity: Activity, callback: () -> Unit) {
    interstitial = StartAppAd(activity).apply { loadAd(listener(callback)) }
}

fun showInterstitial(activity: Activity, callback: () -> Unit) =
    (interstitial ?: StartAppAd(activity)).showAd(object : AdDisplayListener {
        override fun adHidden(ad: Ad) = callback()
    })

fun loadNativeAds(activity: Activity, callback: () -> Unit) = StartAppNativeAd(activity).loadAd(listener(callback))

/**
 * Adds a Banner, the same view loadBanner adds, to this layout.
 */
fun FrameLayout.setNativeAds() = addView(Banner(context))

fun loadBanner(activity: Activity, container: FrameLayout) = container.addView(Banner(activity))
