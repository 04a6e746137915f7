/*
 * Converts an instant to the ICU Islamic calendar and formats it as a long date in the Indonesian
 * locale. It does this once for now, then again for every day the calendar reports.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.calender

import android.icu.text.DateFormat
import android.icu.util.IslamicCalendar
import android.os.Bundle
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityCalenderBinding
import java.util.GregorianCalendar
import java.util.Locale

/** A calendar and, under it, the chosen day's Hijri date. */
class ActivityCalender : BaseActivity<ActivityCalenderBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(binding.toolbar, "Kalender")
        showHijri(System.currentTimeMillis())
        // CalendarView and GregorianCalendar both count months from zero, so year 2025, month 2,
        // day 15 means 15 March 2025 at local midnight.
        binding.calendarView.setOnDateChangeListener { _, year, month, day ->
            showHijri(GregorianCalendar(year, month, day).timeInMillis)
        }
    }

    private fun showHijri(time: Long) {
        val hijri = IslamicCalendar().apply { timeInMillis = time }
        binding.textHijri.text = DateFormat.getDateInstance(hijri, DateFormat.LONG, Locale("in", "ID")).format(hijri.time)
    }
}
