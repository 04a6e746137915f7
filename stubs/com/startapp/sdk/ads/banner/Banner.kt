// Stand-in for the StartApp ad SDK's banner (see StartAppAd.kt): a view that draws nothing.
package com.startapp.sdk.ads.banner

import android.content.Context
import android.view.View

class Banner(context: Context) : View(context)
