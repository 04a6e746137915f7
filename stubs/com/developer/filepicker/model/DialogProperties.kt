// Stand-in for com.developer.filepicker (not served): hands on to the served com.github.angads25
// filepicker, which has the same API. show_hidden_files is kept but that library has no such option.
package com.developer.filepicker.model

class DialogProperties : com.github.angads25.filepicker.model.DialogProperties() {
    @JvmField
    var show_hidden_files = false
}

object DialogConfigs {
    const val SINGLE_MODE = com.github.angads25.filepicker.model.DialogConfigs.SINGLE_MODE
    const val FILE_SELECT = com.github.angads25.filepicker.model.DialogConfigs.FILE_SELECT
}
