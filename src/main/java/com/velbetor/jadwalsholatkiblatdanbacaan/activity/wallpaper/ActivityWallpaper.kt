/*
 * Adds one tappable ImageView per bundled drawable to the wallpapers container. A tap passes that
 * same resource id to WallpaperManager and then shows a toast.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper

import android.app.WallpaperManager
import android.os.Bundle
import android.widget.ImageView
import com.velbetor.jadwalsholatkiblatdanbacaan.App
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityWallpaperBinding

/** The wallpapers; a tap sets one as the phone's wallpaper. */
class ActivityWallpaper : BaseActivity<ActivityWallpaperBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(binding.toolbar, "Wallpaper")
        // Child order follows this list, so the first child sets wallpaper_1.
        for (wallpaper in listOf(R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3)) {
            binding.wallpapers.addView(ImageView(this).apply {
                setImageResource(wallpaper)
                adjustViewBounds = true
                // Padding is in raw pixels, not dp.
                setPadding(16, 16, 16, 16)
                setOnClickListener {
                    WallpaperManager.getInstance(this@ActivityWallpaper).setResource(wallpaper)
                    // The toast follows setResource directly, and tapping the current wallpaper
                    // sets it again.
                    App.toast("Wallpaper berhasil dipasang")
                }
            })
        }
    }
}
