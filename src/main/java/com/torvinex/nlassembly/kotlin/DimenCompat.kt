package com.torvinex.nlassembly.kotlin

/**
 * Function form of [Int.dp] (the name its JVM getter has), for callers written as `16.getDp()`.
 */
fun Int.getDp(): Int = dp
