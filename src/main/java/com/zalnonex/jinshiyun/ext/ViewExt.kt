package com.zalnonex.jinshiyun.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.torvinex.nlassembly.kotlin.dp
import com.zalnonex.jinshiyun.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Visibility helpers built on the data-binding adapter bindVisible, so a hidden view gives up its
 * layout space (GONE) just as it does there.
 */
fun View.visible() = bindVisible(this, true)

fun View.gone() = bindVisible(this, false)

/**
 * Unlike gone(), INVISIBLE hides the view but keeps its layout space, so neighbours do not move.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * true shows the view, false makes it GONE.
 */
fun View.isVisible(visible: Boolean) = bindVisible(this, visible)

/**
 * Applies the change to each view in order; no views does nothing.
 */
fun visible(vararg views: View) = views.forEach { it.visible() }

fun gone(vararg views: View) = views.forEach { it.gone() }

/**
 * Replaces any click listener set before.
 */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/**
 * A round 16 dp thumb in the primary colour with a white ring; the track is no longer split
 * around it.
 */
fun SeekBar.setDefaultThumb() {
    // dp converts to pixels, and setSize makes that the drawable's intrinsic size, so the thumb is
    // 16 dp square.
    val size = 16.dp
    thumb = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setSize(size, size)
        setColor(color(R.color.colorPrimary))
        setStroke(2.dp, Color.WHITE)
    }
    splitTrack = false
}

/**
 * Emits the progress each time the user lets go of the thumb. Collecting sets the seek bar's
 * change listener (replacing an earlier one) and clears it when collection ends.
 */
fun SeekBar.stopTrackingFlow(): Flow<Int> = callbackFlow {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The listener runs on the main thread and cannot suspend, so trySend is used; it
            // drops the value instead of waiting. A null seekBar falls back to this seek bar's own
            // progress.
            trySend(seekBar?.progress ?: progress)
        }
    })
    // callbackFlow needs awaitClose; it keeps the flow open until the collector cancels, then the
    // listener is cleared.
    awaitClose { setOnSeekBarChangeListener(null) }
}

/**
 * Emits the whole text after every change. The watcher is removed when collection ends.
 */
fun EditText.textChangeFlow(): Flow<CharSequence> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string, so collectors never see null.
            trySend(s?.toString() ?: "")
        }
    }
    // Each collection adds its own watcher, so several collectors each get every change.
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
