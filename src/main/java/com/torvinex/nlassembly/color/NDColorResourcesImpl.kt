/*
 * Resolves colors and dimensions directly from the given Context's resources to fulfil
 * NDResourcesHelper, with ContextCompat resolving colors against that context's theme.
 */
package com.torvinex.nlassembly.color

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class NDColorResourcesImpl(private val context: Context) :
    NDResourcesHelper {

    override fun getSkinColor(resourcesId: Int): ColorStateList {
        // The single color becomes a ColorStateList that uses that color for every state.
        return ColorStateList.valueOf(ContextCompat.getColor(context, resourcesId))
    }

    override fun getSkinColorForInt(resourcesId: Int): Int {
        return ContextCompat.getColor(context, resourcesId)
    }

    override fun getSkinDimen(resourcesId: Int): Float {
        return context.resources.getDimension(resourcesId)
    }

    override fun getSkinDimenForInt(resourcesId: Int): Int {
        // The offset truncates toward zero, so a 10.7px dimension gives 10.
        return context.resources.getDimensionPixelOffset(resourcesId)
    }

    override fun getSkinBackground(): Drawable? {
        TODO("Not yet implemented")
    }

}
