/*
 * Checks MenuActivity's routing: each row must start TransitionActivity with a VALUE extra, and
 * that screen's enter button must start the matching screen. It also covers the link, share and
 * close rows, the ad counter after three taps, and the qiblat hand-off to the compass and back. It
 * ends with the exit dialog and the texts and Up navigation of the About and Info screens.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.hassanjamil.hqibla.CompassActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.*
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.calender.ActivityCalender
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.main.MainActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.tasbih.TasbihActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper.ActivityWallpaper
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.yasin.YasinActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.utils.Constant
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    // setup runs create, start and resume, and a null intent leaves Robolectric's default intent
    // in place.
    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(cls, intent).setup().get()

    private fun click(activity: Activity, id: Int) = activity.findViewById<TextView>(id).performClick()

    @Test
    fun menuRowsReachTheirScreens() {
        // Each triple holds the row's view id, the VALUE the row must put on the transition
        // intent, and the screen the enter button must then start.
        val rows = listOf(
            Triple(R.id.ll_sholat, "MAIN_ACTIVITY", MainActivity::class.java),
            Triple(R.id.ll_qiblat, "QIBLAT", CompassActivity::class.java),
            Triple(R.id.ll_yasin, "QURAN", YasinActivity::class.java),
            Triple(R.id.ll_calender, "CALENDER", ActivityCalender::class.java),
            Triple(R.id.ll_tasbih, "TASBIH", TasbihActivity::class.java),
            Triple(R.id.ll_wallpaper, "WALLPAPER", ActivityWallpaper::class.java),
            Triple(R.id.ll_info, "INFO_UPDATE", AboutActivity::class.java),
            Triple(R.id.ll_about, "ABOUT", InfoActivity::class.java))
        for ((row, value, screen) in rows) {
            // Each row gets a fresh menu, and assertStarted consumes the started intent, so no row
            // sees another row's intent.
            click(launch(MenuActivity::class.java), row)
            val transition = assertStarted(TransitionActivity::class.java)
            assertEquals(value, transition.getStringExtra("VALUE"))
            click(launch(TransitionActivity::class.java, transition), R.id.button_enter)
            assertStarted(screen)
        }
        val menu = launch(MenuActivity::class.java)
        click(menu, R.id.ll_close)
        assertStarted(YasinActivity::class.java)
        // The rate link is built from the package name, while the other three links come from
        // string resources.
        val links = mapOf(R.id.ll_more to menu.getString(R.string.play_developer_page),
            R.id.ll_rate to "https://play.google.com/store/apps/details?id=${menu.packageName}",
            R.id.ll_privacy to menu.getString(R.string.privacy_policy), R.id.ll_youtube to menu.getString(R.string.youtube_url))
        for ((row, url) in links) {
            click(menu, row)
            assertEquals(url, nextStarted()!!.dataString)
        }
        click(menu, R.id.ll_share)
        // Share goes through a chooser, so only the chooser action is checked.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted()!!.action)
    }

    @Test
    fun everyThirdTapResetsTheAdCounter() {
        // ADS_COUNT lives as long as the process, so it is zeroed first, and three taps must bring
        // it back to zero.
        Constant.ADS_COUNT = 0
        repeat(3) {
            click(launch(MenuActivity::class.java), R.id.ll_tasbih)
            assertStarted(TransitionActivity::class.java)
        }
        assertEquals(0, Constant.ADS_COUNT)
    }

    @Test
    fun qiblatOpensCompassForThePlaceThenTheMenu() {
        // Only the text before " - " goes to the compass as lokasi, so "Kota Bandung - Indonesia"
        // gives "Kota Bandung".
        App.pref.write("LOKASI_PREF", "Kota Bandung - Indonesia")
        val transition = launch(TransitionActivity::class.java, Intent().putExtra("VALUE", "QIBLAT"))
        click(transition, R.id.button_enter)
        val compass = shadowOf(transition).nextStartedActivityForResult
        assertEquals(1002, compass.requestCode)
        assertEquals("Kota Bandung", compass.intent.getStringExtra("lokasi"))
        // Returning RESULT_OK for request 1002 must start the menu again.
        shadowOf(transition).receiveResult(compass.intent, Activity.RESULT_OK, null)
        assertStarted(MenuActivity::class.java)
    }

    @Test
    fun exitDialogAboutAndInfo() {
        val menu = launch(MenuActivity::class.java)
        menu.onBackPressed()
        // Back shows the exit dialog, and its positive button must finish the menu; idle lets
        // posted work run first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(menu.isFinishing)

        val about = launch(AboutActivity::class.java)
        assertTrue(about.findViewById<TextView>(R.id.text_changelog).text.contains("Versi 1.4"))
        val info = launch(InfoActivity::class.java)
        assertEquals("Version 1.4", info.findViewById<TextView>(R.id.version).text.toString())
        assertEquals("Develop by Velbetor", info.findViewById<TextView>(R.id.developer).text.toString())
        for (screen in listOf(about, info)) {
            // Up on both screens must start MenuActivity, as BaseActivity's Home handling does.
            shadowOf(screen).clickMenuItem(android.R.id.home)
            assertStarted(MenuActivity::class.java)
        }
    }
}
