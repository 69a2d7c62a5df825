package com.zalnonex.jinshiyun.utils

import android.os.Environment
import android.os.StatFs

/**
 * Internal storage (the data partition) in megabytes; MainActivity divides by 1024 to get GB.
 */
object StorageUtils {

    /**
     * 1 MiB is 1,048,576 bytes. The divisions below truncate, so 1,572,864 bytes reports as 1 MB.
     */
    private const val MB = 1024L * 1024L

    /**
     * Counts only the bytes available to the app, which can be less than the free bytes.
     */
    fun getAvailableInternalMemorySize(): Long =
        StatFs(Environment.getDataDirectory().path).availableBytes / MB

    fun getTotalInternalMemorySize(): Long =
        StatFs(Environment.getDataDirectory().path).totalBytes / MB
}
