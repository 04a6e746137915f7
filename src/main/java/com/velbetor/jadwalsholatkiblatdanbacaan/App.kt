/*
 * Sets two companion fields in onCreate, the Application and a Pref over one private
 * SharedPreferences file, which screens use for settings and toasts. Both fields are lateinit, so
 * reading them before onCreate throws.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        pref = Pref(this)
    }

    class Pref(context: Context) {
        private val prefs = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE)

        fun read(key: String): String = prefs.getString(key, "") ?: ""
        fun readInt(key: String) = prefs.getInt(key, 0)
        fun readBoolean(key: String) = prefs.getBoolean(key, false)
        fun contains(key: String) = prefs.contains(key)

        /**
         * Int and Boolean keep their types and everything else is stored as its toString. For
         * example, 5L becomes the string "5", which read can return but readInt cannot.
         */
        fun write(key: String, value: Any) = prefs.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    companion object {
        lateinit var instance: App
        lateinit var pref: Pref

        fun toast(text: String) = Toast.makeText(instance, text, Toast.LENGTH_SHORT).show()
        fun log(text: String) = Log.d("App", text)
    }
}
