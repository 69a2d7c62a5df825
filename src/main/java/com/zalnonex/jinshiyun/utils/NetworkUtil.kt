/*
 * Inspects the device's current connection through ConnectivityManager and TelephonyManager.
 * isConnected and getNetworkType each branch on API level 23 (M): newer devices query the active
 * network's capabilities, and older ones use NetworkInfo. getNetworkType checks Wi-Fi first and
 * only then maps the telephony network type onto NetworkType. isWeakNetwork combines both results,
 * and getOperatorName reads the SIM operator name on its own.
 */
package com.zalnonex.jinshiyun.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

object NetworkUtil {

    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val n = cm.activeNetwork
            val caps = cm.getNetworkCapabilities(n)
            // With no active network the capabilities come back null, so the null check makes that
            // case report false.
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            val ni = cm.activeNetworkInfo
            return ni != null && ni.isConnected
        }
    }

    fun getNetworkType(context: Context): NetworkType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 优先用 WIFI
        val isWifi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            // Comparing with == true folds a null capabilities object into false.
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }
        // Returning early means a device on Wi-Fi is never classed by its cellular type, even when
        // mobile data is also up.
        if (isWifi) return NetworkType.NETWORK_WIFI

        // 移动网络
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any value not listed in the branches below falls through to NETWORK_UNKNOWN.
        val nt = tm.networkType
        return when (nt) {
            // Each group maps several radio technologies to one generation; for example,
            // NETWORK_TYPE_EDGE gives NETWORK_2G.
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.NETWORK_2G
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.NETWORK_3G
            // LTE is the only constant mapped to 4G.
            TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G
            // 18 即 TelephonyManager.NETWORK_TYPE_IWLAN，表示走 WIFI 的无线数据；兜底返回 WIFI
            18 -> NetworkType.NETWORK_WIFI
            // 20 即 NETWORK_TYPE_NR（5G NR）
            20 -> NetworkType.NETWORK_5G
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }


    /**
     * 获取运营商名称
     */
    fun getOperatorName(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The name comes from the SIM card, not from the network currently serving the device.
        return tm.simOperatorName
    }


    /**
     * 是否认为是弱网：
     *  - 未连通：true
     *  - 连通但类型是 2G/3G/未知：true
     *  - 其他：false
     */
    fun isWeakNetwork(ctx: Context): Boolean {
        // A missing connection counts as weak before any type lookup, so getNetworkType is
        // consulted only when connected.
        if (!isConnected(ctx)) return true
        // The when is exhaustive over NetworkType with no else branch, so adding an enum value
        // makes this fail to compile until it is classified.
        return when (getNetworkType(ctx)) {
            NetworkType.NETWORK_WIFI,
            NetworkType.NETWORK_4G,
            NetworkType.NETWORK_5G -> false
            NetworkType.NETWORK_2G,
            NetworkType.NETWORK_3G,
            NetworkType.NETWORK_UNKNOWN -> true
        }
    }


}
