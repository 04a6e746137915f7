package com.velbetor.jadwalsholatkiblatdanbacaan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication()

/** Runs the main looper for steps of 100 ms, giving other threads (the network) time too. */
fun idle(steps: Int = 1) = repeat(steps) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    // Each step also sleeps 20 ms of real time, so idle(100) gives about 2 s real time and 10 s of
    // looper time.
    Thread.sleep(20)
}

/**
 * This pops the intent, so each started activity is seen once.
 */
fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/**
 * This consumes the next started intent and throws if none was started.
 */
fun assertStarted(cls: Class<*>): Intent = nextStarted()!!.also { assertEquals(cls.name, it.component!!.className) }

/**
 * With a null obj it reads a static field.
 */
fun field(obj: Any?, cls: Class<*>, name: String): Any? = cls.getDeclaredField(name).apply { isAccessible = true }.get(obj)

/** TedPermission's provider, as Android would create it from the manifest. */
fun setupTedPermission() = Robolectric.setupContentProvider(TedPermissionProvider::class.java)

/** Runs the TedPermissionActivity that TedPermission.check() has just started. */
fun runTedPermission(): Activity =
    Robolectric.buildActivity(TedPermissionActivity::class.java, assertStarted(TedPermissionActivity::class.java)).setup().get()
