// Stand-in for the StartApp ad SDK (an ad service, not served here): a load reports success at once,
// a show reports the ad closed at once. Only the members this app calls.
package com.startapp.sdk.adsbase

import android.content.Context
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

open class Ad

object StartAppSDK {
    /**
     * Does nothing, unlike the SDK, whose init starts it with appId.
     */
    fun init(context: Context, appId: String, returnAds: Boolean) {}
}

class StartAppAd(context: Context) : Ad() {
    fun loadAd(listener: AdEventListener) = listener.onReceiveAd(this)
    fun showAd(listener: AdDisplayListener) = listener.adHidden(this)

    companion object {
        fun disableSplash() {}
    }
}
