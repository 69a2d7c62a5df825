package com.zalnonex.jinshiyun.model

import com.google.gson.annotations.SerializedName

/**
 * One disk of the device's "StorageInfo" config, which arrives as a JSON array of these (parsed
 * with Gson), e.g.
 * [{"PartNumber":1,"PlysicalNo":0,"Partition":[{"DirverType":0,"Status":0,
 * "TotalSpace":"0x00007690","RemainSpace":"0x000005D7",...}]}].
 * Only the fields the app reads are mapped.
 */
class StorageInfo {
    /**
     * Empty when the key is absent, because Gson keeps the field initializer of a class with a
     * no-argument constructor.
     */
    var Partition: List<PartitionBean> = emptyList()

    /** One entry of the Partition array. */
    class PartitionBean {
        /** Non-zero means the partition has a fault. */
        var Status: Long = 0

        /** The partition's drive type as the device numbers it. */
        var DirverType: Long = 0

        /** Hexadecimal size in megabytes, e.g. "0x00007690". */
        @SerializedName("TotalSpace")
        var totalSpaceHex: String? = null

        /** TotalSpace in megabytes, 0 when missing or unreadable. */
        val totalSpace: Int
            get() {
                val text = totalSpaceHex?.trim() ?: return 0
                return if (text.startsWith("0x", ignoreCase = true)) {
                    // For example, "0x00007690" gives 30352 MB and "0x000005D7" gives 1495. A bare
                    // "0x" parses to null and gives 0.
                    text.substring(2).toLongOrNull(16)?.toInt() ?: 0
                } else {
                    // Without the prefix the text is read as decimal, e.g. "512" gives 512. Any
                    // other text gives 0.
                    text.toIntOrNull() ?: 0
                }
            }
    }
}
