/*
 * Gson fills this from the settings JSON's onesignal_id key, matched by the field name.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper.model

data class ModelSettings(val onesignal_id: String)
