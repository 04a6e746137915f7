/*
 * Tests TasbihActivity and SettingActivity against App.pref. It covers the tasbih dialog on first
 * launch, counting across rounds, and the ringtone picker's saved path surviving a new
 * SettingActivity.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.Manifest
import android.widget.RadioButton
import android.widget.TextView
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.setting.SettingActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.tasbih.TasbihActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.dialog.DialogTasbih
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class TasbihSettingTest {
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun firstLaunchAsksAndSavesTheRoundSize() {
        val tasbih = Robolectric.buildActivity(TasbihActivity::class.java).setup().get()
        // With no MAX_TASBIH saved, TasbihActivity opens DialogTasbih on creation, and the test
        // drives its public fields.
        val dialog = ShadowDialog.getLatestDialog() as DialogTasbih
        // Saving with an empty field must store nothing and keep the dialog open.
        dialog.buttonSave.performClick()
        assertFalse(App.pref.contains("MAX_TASBIH"))
        assertTrue(dialog.isShowing)

        dialog.inputMax.setText("5")
        dialog.checkGetar.isChecked = true
        dialog.buttonSave.performClick()
        assertEquals(5, App.pref.readInt("MAX_TASBIH"))
        assertTrue(App.pref.readBoolean("IS_GETAR"))
        // The callback then sizes the ring and the label to the new maximum, so 5 gives
        // progressMax 5f and "/5".
        assertEquals(5f, tasbih.findViewById<CircularProgressBar>(R.id.circular_progress_bar).progressMax)
        assertEquals("/5", text(tasbih, R.id.text_max_round))
    }

    @Test
    fun countingRestartsTheRingEachRound() {
        App.pref.write("MAX_TASBIH", 5)
        val tasbih = Robolectric.buildActivity(TasbihActivity::class.java).setup().get()
        val ring = tasbih.findViewById<CircularProgressBar>(R.id.circular_progress_bar)
        val round = tasbih.findViewById<android.widget.ProgressBar>(R.id.progress_round)
        // With a size of 5, four taps fill the round bar to 4. The fifth tap ends the round, so
        // the total reads 5 while the ring, bar and count reset to 0.
        repeat(4) { ring.performClick() }
        assertEquals(4, round.progress)
        ring.performClick()
        assertEquals("5", text(tasbih, R.id.text_round_big))
        assertEquals(0, round.progress)
        assertEquals(0f, ring.progress)
        assertEquals("0", text(tasbih, R.id.count_text))
        // The total keeps climbing across rounds while the count restarts, so the sixth tap shows
        // 6 and 1.
        ring.performClick()
        assertEquals("6", text(tasbih, R.id.text_round_big))
        assertEquals("1", text(tasbih, R.id.count_text))
    }

    @Test
    fun settingsStoreTheChosenRingtone() {
        var setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Without CURRENT_RINGTONE the label shows the gallery prompt and the default radio is
        // checked.
        assertEquals("Dari Gallery", text(setting, R.id.text_ringtone))
        assertTrue(setting.findViewById<RadioButton>(R.id.radio_default).isChecked)

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        setting.findViewById<TextView>(R.id.button_change).performClick()
        // The file picker keeps its selection listener in a private field of its parent class. The
        // test reads it by reflection and reports one path, as a user's pick would.
        val picker = ShadowDialog.getLatestDialog()
        (field(picker, picker.javaClass.superclass, "callbacks") as DialogSelectionListener).onSelectedFilePaths(arrayOf("/sdcard/adzan.mp3"))
        assertEquals("/sdcard/adzan.mp3", App.pref.read("CURRENT_RINGTONE"))
        assertEquals("/sdcard/adzan.mp3", text(setting, R.id.text_ringtone))

        // A new SettingActivity must read the saved path and check the custom radio.
        setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(setting.findViewById<RadioButton>(R.id.radio_custom).isChecked)
    }
}
