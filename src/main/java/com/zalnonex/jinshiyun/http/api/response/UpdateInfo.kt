package com.zalnonex.jinshiyun.http.api.response

/**
 *  更新信息类
 */
data class UpdateInfo(
    val needUpdate: Boolean,
    val reminderFrequency: Int,
    val updateContent: String,
    val updateMd5: String,
    val updateType: Int,
    val updateUrl: String?,
    val needUpdateVersion: String?
) :java.io.Serializable
