/*
 * Contract for fetching colors, dimensions and a background by resource ID.
 */
package com.torvinex.nlassembly.color

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * 获取控件正确的Color/Drawable/Dimen
 */
interface NDResourcesHelper {

    fun getSkinColor(resourcesId: Int): ColorStateList?

    fun getSkinColorForInt(resourcesId: Int): Int

    fun getSkinDimen(resourcesId: Int): Float

    /**
     * Int variant of getSkinDimen, giving a whole pixel value.
     */
    fun getSkinDimenForInt(resourcesId: Int): Int

    fun getSkinBackground(): Drawable?

}
