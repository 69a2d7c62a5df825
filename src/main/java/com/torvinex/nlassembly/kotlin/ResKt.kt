/*
 * Resolves theme attributes from a View's or Context's theme into a float or a resource ID,
 * returning 0 when the attribute is not found.
 */
package com.torvinex.nlassembly.kotlin

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes

/**
 * View获取AttrId对应的float值
 */
fun View.getAttrFloatValue(@AttrRes attr: Int): Float {
    val typedValue = TypedValue()
    // resolveRefs is true, so an attribute that points at another attribute or resource is
    // followed to its final value.
    if (!context.theme.resolveAttribute(attr, typedValue, true)) {
        return 0f
    }
    // The raw data is read as float bits, so the attribute must hold a float value.
    return typedValue.float
}

/**
 * View去获取AttrId
 */
fun View.getAttrResourceId(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    if (!context.theme.resolveAttribute(attr, typedValue, true)) {
        return 0
    }
    // Gives the resource ID of the resolved value, or 0 when it is not backed by a resource.
    return typedValue.resourceId
}

/**
 * 根据AttrId去获取对应Float值
 */
fun Context.getAttrFloatResourceId(@AttrRes attr: Int): Float {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(attr, typedValue, true)) {
        return 0f
    }
    return typedValue.float
}

/**
 * 根据AttrId去获取对应资源ID
 */
fun Context.getAttrResourceId(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(attr, typedValue, true)) {
        return 0
    }
    return typedValue.resourceId
}
