/*
 * An AlertDialog whose Ya button runs the given action and whose Tidak button only closes it, so
 * the caller decides what leaving means.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.dialog

import android.app.Activity
import android.app.AlertDialog

class DialogExit(activity: Activity, onYes: () -> Unit) : AlertDialog(activity) {
    init {
        setMessage("Apakah anda yakin ingin keluar dari aplikasi?")
        setButton(BUTTON_POSITIVE, "Ya") { _, _ -> onYes() }
        setButton(BUTTON_NEGATIVE, "Tidak") { _, _ -> }
    }
}
