/*
 * Connection categories returned by getNetworkType and judged by isWeakNetwork.
 */
package com.zalnonex.jinshiyun.utils

enum class NetworkType {
    NETWORK_UNKNOWN,
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_5G
}
