package com.zalnonex.jinshiyun

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.core.content.FileProvider
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Drives the app under Robolectric as a person would: one stand-in backend per JVM (the app reads its base URL from the
 * vista.baseUrl setting once), activities started the way the app starts them, the main looper run while the app's
 * network calls come back, and what the window shows written under target/screens.
 */
class AppRun {
    companion object {
        /**
         * Lazy in the companion, so the backend starts once per JVM on first use and vista.baseUrl
         * is set before any activity reads it; every test in the run shares this one server.
         */
        val server: BackendServer by lazy {
            BackendServer.start().also { System.setProperty("vista.baseUrl", it.baseUrl) }
        }
    }

    val app = RuntimeEnvironment.getApplication() as VistaApplication
    var current: ActivityController<out Activity>? = null
    val activity: Activity get() = current!!.get()

    init {
        // Read here so the server and its base-URL property exist before the first activity
        // starts.
        server
        // FileProvider keeps the folders it resolved in a static cache, but each test has its own app folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the returned activity is
     * already in the foreground.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        current = controller
        settle()
        return controller.get()
    }

    /** Runs the main looper for [millis] of real time, so that replies of the app's background calls are delivered. */
    fun settle(millis: Long = 600) {
        // The loop runs at least once even for millis of 0, and sleeps so replies from background
        // threads have time to arrive.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(15)
        } while (System.currentTimeMillis() < end)
        // One last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the activity the app asked for last, as the system would; null when it asked for none. */
    @Suppress("UNCHECKED_CAST")
    fun follow(): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        // Only an explicit intent can be followed; one without a component fails at the !!.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return start(cls, intent)
    }

    /** The activity's window and, above it, the dialogs it shows. */
    fun windows(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /** Every text shown, in view order, window by window. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A hidden or gone view hides its whole subtree, so its children are skipped too.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return out
    }

    /** Writes a PNG of what is shown (dialogs centred over the activity) and its texts to target/screens/[name]. */
    fun capture(name: String) {
        val dir = File("target/screens").apply { mkdirs() }
        val root = activity.window.decorView
        // Before layout the window measures 0 x 0 and Bitmap.createBitmap rejects a zero size;
        // then only the .txt is written.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            for (window in windows()) {
                canvas.save()
                // A window smaller than the activity is centred: a 1080 x 1920 root and an 800 x
                // 400 dialog give an offset of (140, 760).
                canvas.translate((root.width - window.width) / 2f, (root.height - window.height) / 2f)
                window.draw(canvas)
                canvas.restore()
            }
            // PNG is lossless, so the quality of 100 has no effect.
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        File(dir, "$name.txt").writeText(texts().joinToString("\n"))
    }
}
