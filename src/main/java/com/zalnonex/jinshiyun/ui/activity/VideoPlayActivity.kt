/*
 * Plays one video from the intent's "videoUrl" extra with ExoPlayer and offers buttons to share it
 * or save it to the album. initView builds and starts the player. onStop pauses it and remembers
 * whether it was meant to be playing, onStart resumes it only in that case, and onDestroy stops
 * and releases it. mPlayer holds the player between these callbacks and is null before initView
 * and after onDestroy.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityVideoPlayerBinding
import com.zalnonex.jinshiyun.ext.STORAGE_PERMISSION
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.utils.SaveImageUtils
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.zalnonex.jinshiyun.utils.StatusBarUtils
import com.zalnonex.jinshiyun.utils.SysToast

@Route(path = "/device/activity/video_play")
class VideoPlayActivity : BaseDataBindingActivity<ActivityVideoPlayerBinding>() {

    private var mPlayer: ExoPlayer? = null
    /**
     * Set in onStop from playWhenReady, so a video the user paused stays paused when the screen
     * returns; onStart clears it after one resume.
     */
    private var mResumeOnStart = false

    private val videoUrl by lazy { intent.getStringExtra("videoUrl") }
    private val videDuration by lazy { intent.getLongExtra("videDuration", 0) }

    override fun initView() {
        val player = ExoPlayer.Builder(this).build()
        player.setMediaItem(MediaItem.fromUri(videoUrl!!))
        player.prepare()
        player.playWhenReady = true
        mBinding.playerView.player = player
        mPlayer = player
        mBinding.backBtn.onClick {
            finish()
        }

        mBinding.alarmSelectShare.onClick {
            ShareUtil.shareFile(this@VideoPlayActivity,videoUrl!!)
        }
        mBinding.alarmSelectDownload.onClick {
            // The save runs only inside the callback passed to requestPermission for the storage
            // permission.
            requestPermission(this@VideoPlayActivity,STORAGE_PERMISSION){
                saveVideoToGallery(videoUrl!!)
            }
        }
    }

    private fun saveVideoToGallery(path :String) {
       SaveImageUtils.saveVideoToAlbum(this,path)
        SysToast.showShort(strings(R.string.device_share_permission_save_success))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        StatusBarUtils.setColor(this,color(R.color.black))
    }

    override fun onStart() {
        super.onStart()
        if (mResumeOnStart) {
            mPlayer?.play()
            mResumeOnStart = false
        }
    }

    override fun onStop() {
        super.onStop()
        mResumeOnStart = mPlayer?.playWhenReady == true
        mPlayer?.pause()
    }
    override fun onDestroy() {
        super.onDestroy()
        mPlayer?.stop()
        mPlayer?.release()
        // Cleared so that no later ?. call reaches the released player.
        mPlayer = null
    }
}
