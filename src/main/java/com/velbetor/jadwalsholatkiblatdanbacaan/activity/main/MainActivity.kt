/*
 * Asks for location through TedPermission. On grant it takes the last fix cached by GPS, or else
 * by the network provider, computes today's five prayer times with the adhan library and lists
 * them as HH:mm. It then reverse-geocodes the same point to show the place and save it under
 * LOKASI_PREF. A denial or a missing fix only puts a message in the location text. The options
 * menu opens the settings screen.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.main

import android.Manifest
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.data.DateComponents
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.velbetor.jadwalsholatkiblatdanbacaan.App
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.setting.SettingActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityMainBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today's prayer schedule where the phone is, with Indonesia's angles (fajr 20°, isha 18°). */
class MainActivity : BaseActivity<ActivityMainBinding>(), PermissionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(binding.toolbar, "Jadwal Sholat")
        // The answer comes back through this activity's PermissionListener methods, so nothing
        // below runs before the user decides.
        TedPermission.create()
            .setPermissionListener(this)
            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .check()
    }

    override fun onPermissionGranted() {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Only cached fixes are read, and no location update is requested.
        val location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (location == null) {
            binding.textLokasi.text = "Lokasi tidak ditemukan, aktifkan GPS lalu buka lagi"
            return
        }

        // The date is the device's today and the HH:mm output uses the default time zone, so a
        // phone set to another zone shows shifted times.
        val times = PrayerTimes(Coordinates(location.latitude, location.longitude),
            DateComponents.from(Date()), CalculationMethod.SINGAPORE.parameters)
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        binding.textJadwal.text = listOf("Subuh" to times.fajr, "Dzuhur" to times.dhuhr, "Ashar" to times.asr,
            "Maghrib" to times.maghrib, "Isya" to times.isha).joinToString("\n") { "${it.first}  ${format.format(it.second)}" }

        // runCatching turns a Geocoder exception into null, and a null or empty result returns
        // early. The times stay shown, but no place is shown or saved.
        @Suppress("DEPRECATION")
        val address = runCatching { Geocoder(this).getFromLocation(location.latitude, location.longitude, 1) }
            .getOrNull()?.firstOrNull() ?: return
        // Uses the locality when subAdminArea is missing, giving for example "Kota Jakarta Pusat -
        // Indonesia".
        val lokasi = "${address.subAdminArea ?: address.locality} - ${address.countryName}"
        binding.textLokasi.text = lokasi
        App.pref.write("LOKASI_PREF", lokasi)
    }

    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
        binding.textLokasi.text = "Izin lokasi ditolak, jadwal sholat tidak dapat ditampilkan"
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_tasbih, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_settings) return super.onOptionsItemSelected(item)
        startAct(this, SettingActivity::class.java)
        return true
    }
}
