/*
 * Builds its form in code: a number field, a vibrate checkbox preset from IS_GETAR, and a save
 * button, stacked vertically. The views are public fields, so tests can drive them.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.dialog

import android.app.Activity
import android.app.Dialog
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.velbetor.jadwalsholatkiblatdanbacaan.App

/** Asks the round size and whether to vibrate, saves them as MAX_TASBIH and IS_GETAR, then calls back. */
class DialogTasbih(activity: Activity, callback: (Int, Boolean) -> Unit, cancelable: Boolean) : Dialog(activity) {
    val inputMax = EditText(activity).apply {
        hint = "Jumlah per putaran"
        inputType = InputType.TYPE_CLASS_NUMBER
    }
    val checkGetar = CheckBox(activity).apply {
        text = "Getar"
        isChecked = App.pref.readBoolean("IS_GETAR")
    }
    val buttonSave = Button(activity).apply {
        text = "Simpan"
        setOnClickListener {
            // toIntOrNull gives null for empty text or a number past Int range, such as
            // "99999999999". In that case only a toast shows and the dialog stays open.
            val max = inputMax.text.toString().toIntOrNull()
            if (max == null) {
                App.toast("Jumlah tidak boleh kosong")
            } else {
                // Both writes come before the callback, so code the callback runs reads the new
                // values from App.pref.
                App.pref.write("MAX_TASBIH", max)
                App.pref.write("IS_GETAR", checkGetar.isChecked)
                callback(max, checkGetar.isChecked)
                dismiss()
            }
        }
    }

    init {
        setTitle("Pengaturan Tasbih")
        setCancelable(cancelable)
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(inputMax)
            addView(checkGetar)
            addView(buttonSave)
        })
    }
}
