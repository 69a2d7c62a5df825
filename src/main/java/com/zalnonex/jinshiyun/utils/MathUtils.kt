package com.zalnonex.jinshiyun.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {
    /**
     * 精确乘法
     * @param v1 被乘数
     * @param v2 乘数
     * @return 乘积
     */
    fun doubleMultiply(v1: Double, v2: Double): Double {
        // Going through toString keeps the short decimal form, so 0.1 * 3 gives 0.3, not
        // 0.30000000000000004.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.multiply(b2).toDouble()
    }


    /**
     * 除法
     * @param v1 被除数  分子
     * @param v2 除数   分母
     */
    fun doubleDivide2(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // Rounds half up to two decimal places, so 1.0
        // / 3.0 gives 0.33. A zero divisor throws ArithmeticException.
        return b1.divide(b2, 2, RoundingMode.HALF_UP).toDouble()
    }


}
