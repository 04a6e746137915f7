// Stand-in for com.developer.filepicker (not served): the served angads25 picker, which asks for
// storage with request code 112.
package com.developer.filepicker.view

import android.content.Context
import com.developer.filepicker.model.DialogProperties

class FilePickerDialog(context: Context, properties: DialogProperties) :
    com.github.angads25.filepicker.view.FilePickerDialog(context, properties) {
    companion object {
        const val EXTERNAL_READ_PERMISSION_GRANT =
            com.github.angads25.filepicker.view.FilePickerDialog.EXTERNAL_READ_PERMISSION_GRANT
    }
}
