/*
 * A tap counter that counts presses of a circular progress bar toward a target stored under
 * MAX_TASBIH in App.pref. If no target is saved, it opens DialogTasbih on launch. The dialog's
 * callback re-reads the pref and pushes the target into the label, the ring and the bar. Each tap
 * advances the current round and a running total. Reaching the target gives a long vibration and
 * resets the round; other taps give a short one. Vibration happens only while IS_GETAR is true.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.tasbih

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.VibrationEffect.DEFAULT_AMPLITUDE
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import com.velbetor.jadwalsholatkiblatdanbacaan.App
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.MenuActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.loadBanner
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityTasbihBinding
import com.velbetor.jadwalsholatkiblatdanbacaan.dialog.DialogTasbih

class TasbihActivity : BaseActivity<ActivityTasbihBinding>() {

    /**
     * Fallback target, in effect until a stored value is read in onCreate or in the dialog
     * callback.
     */
    private var tasbihMax = 33

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses contains rather than a value check, so only a truly missing key triggers the
        // first-run dialog.
        if (!App.pref.contains("MAX_TASBIH")) {
            openDialog()
        } else {
            tasbihMax = App.pref.readInt("MAX_TASBIH")
            binding.textMaxRound.text = "/$tasbihMax"
            binding.circularProgressBar.progressMax = tasbihMax.toFloat()
            binding.progressRound.max = tasbihMax
        }




        binding.toolbar.title = "Tasbih"

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        loadBanner(this, binding.adsView)

        setupView()
    }

    /**
     * The callback ignores its two arguments and re-reads MAX_TASBIH. It then updates the same
     * three views as onCreate so the label, ring maximum and bar maximum stay in step.
     */
    private fun openDialog() {
        DialogTasbih(
            this,
            { _, _ ->

                tasbihMax = App.pref.readInt("MAX_TASBIH")
                binding.textMaxRound.text = "/$tasbihMax"
                binding.circularProgressBar.progressMax = tasbihMax.toFloat()
                binding.progressRound.max = tasbihMax

            },
            true
        ).show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_tasbih, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                openDialog(); true
            }

            // Up starts MenuActivity explicitly and then finishes, instead of relying on the back
            // stack.
            android.R.id.home -> {
                startAct(this, MenuActivity::class.java)
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Total taps across all rounds; unlike the round progress, nothing here resets it.
     */
    var counting = 0
    private fun setupView() {
        val circularProgressBar = binding.circularProgressBar
        // Example with target 33: the 33rd tap makes progress 33, which triggers the long
        // vibration and zeroes the ring, the bar and countText, while textRoundBig shows 33. The
        // 34th tap then shows 1 and 34.
        circularProgressBar.setOnClickListener {
            circularProgressBar.apply {
                progress = progress + 1
                counting++
                binding.textRoundBig.text = counting.toString()
                binding.countText.text = "${progress.toInt()}"
                binding.progressRound.progress = progress.toInt()
                if (progress.toInt() == tasbihMax) {
                    vibratePhone();circularProgressBar.progress = 0f
                    binding.progressRound.progress = 0
                    binding.countText.text = "0"
                } else {
                    vibratePhoneSmall()
                }
            }
        }
    }

    /**
     * Read on every tap, so changing the stored flag affects the very next vibration.
     */
    private fun vibrateEnable(): Boolean {
        return App.pref.readBoolean("IS_GETAR")
    }

    /**
     * A 1000 ms buzz at the end of a round. API 26 and newer use VibrationEffect with the default
     * amplitude; older versions use vibrate(long).
     */
    private fun vibratePhone() {
        if (vibrateEnable()) {
            val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(1000, DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(1000)
            }
        }
    }

    /**
     * A 200 ms tick for ordinary taps, with the same split by API level.
     */
    private fun vibratePhoneSmall() {
        if (vibrateEnable()) {
            val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(200, DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(200)
            }
        }
    }
}
