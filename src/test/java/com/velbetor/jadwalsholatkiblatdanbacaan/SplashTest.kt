/*
 * Tests SplashActivity's start-up: it fetches settings.json, asks for notification permission
 * through TedPermission, passes the fetched id to OneSignal and opens YasinActivity. On denial it
 * finishes with nothing started. runSplash idles until some start is pending, for at most 300
 * rounds.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.Manifest
import androidx.appcompat.app.AlertDialog
import android.content.pm.PackageManager
import android.widget.Button
import com.onesignal.OneSignal
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.MenuActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.SplashActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.yasin.YasinActivity
import com.gun0912.tedpermission.TedPermissionActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before
    fun setUp() {
        // TedPermission's provider must exist before SplashActivity calls check.
        setupTedPermission()
    }

    // peek leaves the intent queued, so the test can still assert on it.
    private fun runSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { repeat(300) { if (shadowOf(app).peekNextStartedActivity() == null) idle() } }

    @Test
    fun grantedSplashSetsUpOneSignalAndOpensHome() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"onesignal_id": "id-from-server"}"""))
        // The test passes only if the app's server URL reaches this fixed port.
        server.start(8000)
        // The permission is granted beforehand, so TedPermission reports a grant without asking
        // the system.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        try {
            val splash = runSplash()
            runTedPermission()
            idle()
            assertEquals("/settings.json", server.takeRequest().path)
            // OneSignal holds the id until its remote params arrive, which they can't offline
            val delayed = field(null, OneSignal::class.java, "delayedInitParams")!!
            assertEquals("id-from-server", field(delayed, delayed.javaClass, "appId"))
            assertStarted(YasinActivity::class.java)
            assertTrue(splash.isFinishing)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun deniedSplashFinishesWithoutAScreen() {
        val splash = runSplash()
        val permission = runTedPermission() as TedPermissionActivity
        // Without the grant TedPermission asks the system. The test answers that request as
        // denied, then presses the negative button of TedPermission's follow-up dialog.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted()!!.action)
        permission.onRequestPermissionsResult(10, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(splash.isFinishing)
        // Denial must not open YasinActivity or any other screen.
        assertNull(nextStarted())
    }

    @Test
    fun withoutServerTheSplashStillAsksPermission() {
        runSplash()
        // The permission request must not wait on the settings fetch, which fails here because no
        // server is running.
        assertStarted(TedPermissionActivity::class.java)
    }

    @Test
    fun homeMenuButtonOpensMenu() {
        val home = Robolectric.buildActivity(YasinActivity::class.java).setup().get()
        home.findViewById<Button>(R.id.button_menu).performClick()
        assertStarted(MenuActivity::class.java)
        assertTrue(home.isFinishing)
    }
}
