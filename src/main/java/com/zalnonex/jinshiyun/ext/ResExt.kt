package com.zalnonex.jinshiyun.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.torvinex.nlassembly.kotlin.dp
import com.torvinex.nlassembly.kotlin.dpF
import com.zalnonex.jinshiyun.VistaHelper

/**
 * Resource look-ups. The forms without a Context read through the application set in
 * VistaHelper.init, so they follow the application's locale and theme, not an activity's.
 */
fun strings(@StringRes id: Int): String = VistaHelper.application.getString(id)

/**
 * Without JvmName, this and strings(Int) would both compile to strings(int) on the JVM and clash.
 */
@JvmName("stringsOfId")
fun Int.strings(): String = strings(this)

fun string(@StringRes id: Int): String = strings(id)

/**
 * Context.string(Int) below compiles to the same JVM signature, so this one is renamed.
 */
@JvmName("stringOf")
fun string(context: Context, @StringRes id: Int): String = context.getString(id)

fun Context.string(@StringRes id: Int): String = getString(id)

fun View.string(@StringRes id: Int): String = context.getString(id)

/**
 * Theme-dependent colors resolve against the application's theme.
 */
fun colors(@ColorRes id: Int): Int = ContextCompat.getColor(VistaHelper.application, id)

/**
 * Same JVM clash as stringsOfId, here with colors(Int).
 */
@JvmName("colorsOfId")
fun Int.colors(): Int = colors(this)

fun color(@ColorRes id: Int): Int = colors(id)

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun View.color(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

fun drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(VistaHelper.application, id)

/**
 * Non-null form of [drawable]; a missing resource throws Resources.NotFoundException first.
 */
fun drawables(@DrawableRes id: Int): Drawable = drawable(id)!!

/**
 * Rounds to whole pixels, and a non-zero size gives at least 1 pixel.
 */
fun dimenPx(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

/**
 * Truncates like the kit's Float.dp, e.g. 40f at density 2.75 gives 110.
 */
fun dp2px(dp: Float): Int = dp.dp

fun dp2pxF(dp: Float): Float = dp.dpF
