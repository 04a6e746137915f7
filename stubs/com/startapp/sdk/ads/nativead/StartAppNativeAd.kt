// Stand-in for the StartApp ad SDK's native ad (see StartAppAd.kt): a load reports success at once.
package com.startapp.sdk.ads.nativead

import android.content.Context
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class StartAppNativeAd(context: Context) : Ad() {
    fun loadAd(listener: AdEventListener) = listener.onReceiveAd(this)
}
