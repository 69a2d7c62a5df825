/*
 * Shake speeds, each carrying an integer code: NORMAL 0, FAST 1, SLOW 2.
 */
package com.zalnonex.jinshiyun.weiget

enum class ShakeSpeed(val speed: Int) {
    NORMAL(0),
    FAST(1),
    SLOW(2)
}
