/*
 * Gives every screen a view binding found by reflection, a lazily made MainViewModel, a toolbar
 * with an Up arrow, and Up handling that goes to MenuActivity. The top-level helpers start
 * activities, open URLs and share text.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.MenuActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.network.MainViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    /**
     * The view model is scoped to the activity, so each screen that reads it gets its own instance
     * and its own settings fetch, started on first access.
     */
    val viewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VB is read from the direct superclass's type argument, so a subclass must extend
        // BaseActivity<SomeBinding> itself. For example, MainActivity yields ActivityMainBinding,
        // whose static inflate(LayoutInflater) is then invoked with a null receiver.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        // binding exists only from this point on, so subclasses may touch it only after
        // super.onCreate.
        setContentView(binding.root)
    }

    /** The toolbar with its title and an Up arrow; Up opens MenuActivity unless a screen overrides it. */
    fun setupToolbar(toolbar: Toolbar, title: String) {
        toolbar.title = title
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Only Home is handled: the menu starts as a new activity and this screen finishes, instead of
     * returning through the back stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        startAct(this, MenuActivity::class.java)
        finish()
        return true
    }
}

fun startAct(context: Context, cls: Class<*>) = context.startActivity(Intent(context, cls))

fun startAct(context: Context, cls: Class<*>, key: String, value: String) =
    context.startActivity(Intent(context, cls).putExtra(key, value))

fun startAct(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun Activity.startAct(cls: Class<*>) = startAct(this, cls)

fun Activity.startAct(url: String) = startAct(this, url)

fun startShare(context: Context, text: String) = context.startActivity(
    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "Bagikan")
)

fun Activity.startShare(text: String) = startShare(this, text)
