package com.almevio.framework.ext

/**
 * Reified cast, so a wrong type throws ClassCastException right here.
 */
inline fun <reified T> Any.saveAs() = this as T

/**
 * Reified type check, so it returns false on mismatch.
 */
inline fun <reified T> Any.isEqualType() = this is T

// Unchecked cast: T is erased, so a wrong type only fails later where the result is used
fun <T> Any.saveAsUnChecked() = this as T
