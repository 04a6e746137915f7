/*
 * Lets the user pick a custom ringtone file and shows which ringtone is active, alongside buttons
 * for rating, sharing and the privacy page. The picker dialog is built once in onCreate and kept
 * in a field. The change button and the storage-permission callback both reopen it, so onCreate
 * must run before either. The chosen path is saved under CURRENT_RINGTONE in App.pref, and that
 * one key drives both the radio selection and the label.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.setting

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.widget.Toast
import com.developer.filepicker.model.DialogConfigs
import com.developer.filepicker.model.DialogProperties
import com.developer.filepicker.view.FilePickerDialog
import com.velbetor.jadwalsholatkiblatdanbacaan.App
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startShare
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivitySettingBinding
import java.io.File

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * Assigned only in onCreate; touching it earlier throws because it is lateinit.
     */
    private lateinit var dialog: FilePickerDialog

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configures a single-file picker that lists only mp3 and wav files and hides hidden
        // files. Its root, error directory and starting directory are all the external storage
        // root.
        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.SINGLE_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        properties.root = File(Environment.getExternalStorageDirectory().path)
        properties.error_dir = File(Environment.getExternalStorageDirectory().path)
        properties.offset = File(Environment.getExternalStorageDirectory().path)
        properties.extensions = arrayOf("mp3", "wav")
        properties.show_hidden_files = false
        dialog = FilePickerDialog(this@SettingActivity, properties)
        dialog.setTitle("Pilih ringtone anda")
        // In single mode the first path is stored verbatim. The activity does not apply it itself;
        // the toast tells the user to close the app for it to take effect.
        dialog.setDialogSelectionListener { files ->
            //files is the array of the paths of files selected by the Application User.
            App.pref.write("CURRENT_RINGTONE", files[0])
            binding.textRingtone.text = files[0]
            App.toast("Tutup aplikasi untuk mengaktifkan")
        }

        // A missing or empty stored path means the default ringtone. Any non-empty path selects
        // the custom radio, whether or not the file still exists.
        if (App.pref.read("CURRENT_RINGTONE").isNullOrEmpty()) {
            binding.radioDefault.isChecked = true
        } else {
            binding.radioCustom.isChecked = true
        }

        // The same test picks the label: the stored path as-is, or a fixed placeholder when none
        // is saved.
        if (App.pref.read("CURRENT_RINGTONE").isNullOrEmpty()) {
            binding.textRingtone.text = "Dari Gallery"
        } else {
            binding.textRingtone.text = App.pref.read("CURRENT_RINGTONE")
        }

        binding.toolbar.title = "Pengaturan"



        binding.textVersion.text = "Version 1.4"


        // The picker may ask for storage read permission itself; that answer comes back through
        // onRequestPermissionsResult.
        binding.buttonChange.setOnClickListener {
            dialog.show()
        }

        // Passes the store listing address built from this app's own packageName to startAct.
        binding.buttonRate.setOnClickListener {
            startAct(
                this,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
        }

        binding.buttonShare.setOnClickListener {
            val share = getString(R.string.share_text)
            startShare(this, share)
        }

        // The privacy page address comes from a string resource rather than being built here.
        binding.buttonPrivacy.setOnClickListener {
            val privacyLink =
                getString(R.string.privacy_policy)
            startAct(this, privacyLink)
        }


        // The toolbar must be installed as the support action bar first, otherwise
        // supportActionBar is null and the !! calls throw.
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Up closes only this screen, returning to whatever lies beneath it on the back stack.
            item.itemId == android.R.id.home -> {

                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes get only the default handling from the super call.
        when (requestCode) {
            // The picker's storage request reopens it once access is granted; an empty grant array
            // counts as a denial.
            FilePickerDialog.EXTERNAL_READ_PERMISSION_GRANT -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialog.show()
                } else {
                    Toast.makeText(
                        this,
                        "Permission is Required for getting list of files",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

}
