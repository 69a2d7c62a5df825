package com.zalnonex.jinshiyun.utils

import java.io.File
import java.security.MessageDigest

object Md5Util {

    /**
     * True when the file exists and its MD5 equals [md5] (hex, case ignored).
     */
    @JvmStatic
    fun checkFileMd5(md5: String?, file: File): Boolean {
        if (md5.isNullOrEmpty() || !file.isFile) return false
        return getFileMd5(file).equals(md5.trim(), ignoreCase = true)
    }

    private fun getFileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
