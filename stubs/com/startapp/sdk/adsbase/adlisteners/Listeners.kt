// Stand-in for the StartApp ad SDK's listeners (see StartAppAd.kt).
package com.startapp.sdk.adsbase.adlisteners

import com.startapp.sdk.adsbase.Ad

interface AdEventListener {
    fun onReceiveAd(ad: Ad)
    fun onFailedToReceiveAd(ad: Ad?)
}

/**
 * The SDK's listener also declares adDisplayed, adClicked and adNotDisplayed.
 */
interface AdDisplayListener {
    fun adHidden(ad: Ad)
}
