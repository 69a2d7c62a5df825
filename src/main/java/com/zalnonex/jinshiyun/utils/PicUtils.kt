package com.zalnonex.jinshiyun.utils

import java.io.File

/**
 * Lists the album's local files: pictures and videos under a folder, including its sub-folders
 * (one per device), newest first.
 */
object PicUtils {

    private val PICTURE_EXTENSIONS = setOf("jpg", "jpeg", "png")
    private val VIDEO_EXTENSIONS = setOf("mp4")

    /**
     * Paths of the picture files; null when the folder is null or does not exist.
     */
    fun getPictures(dirPath: String?): List<String>? = listFiles(dirPath, PICTURE_EXTENSIONS)

    /**
     * Paths of the video files; null when the folder is null or does not exist.
     */
    fun getVideos(dirPath: String?): List<String>? = listFiles(dirPath, VIDEO_EXTENSIONS)

    private fun listFiles(dirPath: String?, extensions: Set<String>): List<String>? {
        if (dirPath.isNullOrEmpty()) return null
        val dir = File(dirPath)
        if (!dir.isDirectory) return null
        return dir.walkTopDown()
            .filter { it.isFile && it.extension.lowercase() in extensions }
            .sortedByDescending { it.lastModified() }
            .map { it.path }
            .toList()
    }
}
