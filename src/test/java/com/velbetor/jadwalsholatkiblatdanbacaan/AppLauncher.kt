/*
 * Starts from SplashActivity and builds each activity named by the next started intent, passing
 * that intent. For each screen it prints the non-blank texts and toolbar titles, depth first.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** The host's part of a start (not a test): launches SplashActivity, follows each activity started, prints each screen. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // as a user tapping Allow
        setupTedPermission()
        show(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // Runs at most 300 rounds. A round with no new start only idles, giving network replies
        // and posted starts time, so even a quiet run sleeps 300 × 20 ms of real time.
        repeat(300) {
            idle()
            val intent = nextStarted() ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            show(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get())
        }
    }

    private fun show(activity: Activity) = println("== ${activity.javaClass.simpleName}\n" + texts(activity.window.decorView).joinToString("") { "   $it\n" })

    /**
     * Toolbar is matched before ViewGroup, so a toolbar gives only its title and its child views
     * are not visited.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is Toolbar -> listOf(view.title.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }
}
