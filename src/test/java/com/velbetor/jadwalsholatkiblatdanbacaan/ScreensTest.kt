/*
 * Tests the prayer-time, calendar and wallpaper screens with two shadows: a Geocoder that returns
 * one central Jakarta address for any point, and a WallpaperManager that only records the last
 * resource set. The sholat helper grants location, plants a GPS fix or none, builds MainActivity,
 * and runs TedPermission's activity to deliver the grant.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.Manifest
import android.app.WallpaperManager
import android.content.Context
import android.location.*
import android.widget.CalendarView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.calender.ActivityCalender
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.main.MainActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper.ActivityWallpaper
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import java.util.Locale
import java.util.TimeZone

@Implements(Geocoder::class)
class JakartaGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int) =
        listOf(Address(Locale("in", "ID")).apply { subAdminArea = "Kota Jakarta Pusat"; countryName = "Indonesia" })
}

/**
 * This is top-level so that the shadow, which Robolectric creates itself, can report back to the
 * test.
 */
var wallpaperSet = 0

/** Robolectric 4.18.1's own WallpaperManager shadow can't load on SDK 35 (it names an SDK 36 class). */
@Implements(WallpaperManager::class)
class RecordingWallpaperManager {
    @Implementation
    fun setResource(resid: Int) {
        wallpaperSet = resid
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JakartaGeocoder::class, RecordingWallpaperManager::class])
class ScreensTest {
    private fun sholat(location: Location?): MainActivity {
        setupTedPermission()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A null location clears the GPS fix, and no network fix is set, so MainActivity then
        // finds no location.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runTedPermission()
        idle()
        return main
    }

    @Test
    fun sholatShowsTodaysTimesWhereThePhoneIs() {
        val zone = TimeZone.getDefault()
        // Times are formatted in the default zone, so it is pinned to Jakarta and restored in
        // finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        try {
            val main = sholat(Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.1754; longitude = 106.8272 })
            assertEquals("Kota Jakarta Pusat - Indonesia", main.findViewById<TextView>(R.id.text_lokasi).text.toString())
            assertEquals("Kota Jakarta Pusat - Indonesia", App.pref.read("LOKASI_PREF"))
            val times = main.findViewById<TextView>(R.id.text_jadwal).text.lines().map { it.split("  ") }
            assertEquals(listOf("Subuh", "Dzuhur", "Ashar", "Maghrib", "Isya"), times.map { it[0] })
            // Zero-padded HH:mm strings sort like times, so equal lists show that the five times
            // ascend within the day.
            assertEquals(times.map { it[1] }.sorted(), times.map { it[1] })
            // Solar noon in central Jakarta stays near 12:00 local time all year, and the
            // half-hour window covers the equation of time.
            assertTrue(times[1][1] in "11:40".."12:10")
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun sholatWithoutLocationShowsAMessage() {
        val main = sholat(null)
        assertTrue(main.findViewById<TextView>(R.id.text_lokasi).text.startsWith("Lokasi tidak ditemukan"))
        assertEquals("", main.findViewById<TextView>(R.id.text_jadwal).text.toString())
        // Without a fix MainActivity returns before geocoding, so nothing is saved.
        assertFalse(App.pref.contains("LOKASI_PREF"))
    }

    @Test
    fun calendarShowsTheHijriDate() {
        val calendar = Robolectric.buildActivity(ActivityCalender::class.java).setup().get()
        val view = calendar.findViewById<CalendarView>(R.id.calendar_view)
        // CalendarView keeps its listener inside a private delegate, so the test reads it by
        // reflection and calls it as a day tap would.
        val delegate = field(view, CalendarView::class.java, "mDelegate")!!
        (field(delegate, delegate.javaClass, "mOnDateChangeListener") as CalendarView.OnDateChangeListener)
            .onSelectedDayChange(view, 2025, 2, 15)
        // Month index 2 is March, and 15 March 2025 lies in Ramadan 1446. The text also serves as
        // the failure message.
        val hijri = calendar.findViewById<TextView>(R.id.text_hijri).text.toString()
        assertTrue(hijri, hijri.contains("Ramadan 1446"))
    }

    @Test
    fun tappingAWallpaperSetsIt() {
        val screen = Robolectric.buildActivity(ActivityWallpaper::class.java).setup().get()
        screen.findViewById<LinearLayout>(R.id.wallpapers).getChildAt(0).performClick()
        assertEquals(R.drawable.wallpaper_1, wallpaperSet)
    }
}
