// Stand-in for the hqibla library's CompassActivity (not served): shows the given place and the qibla
// bearing from the phone's last known location; the compass sensor is not rebuilt.
package com.hassanjamil.hqibla

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class CompassActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        val here = try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
        val kaaba = Location("").apply { latitude = 21.4225; longitude = 39.8262 }
        setContentView(TextView(this).apply {
            textSize = 22f
            setPadding(48, 48, 48, 48)
            text = intent.getStringExtra("lokasi") + "\n" + if (here == null) "Lokasi tidak ditemukan"
            else "Arah kiblat: %.1f° dari utara".format((here.bearingTo(kaaba) + 360) % 360)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }
}
