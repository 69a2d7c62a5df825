package com.zalnonex.jinshiyun.utils

import android.content.Context
import com.umeng.analytics.MobclickAgent

object UmEventUtils {
    private var Tag = "UmEventUtils"
    fun sendEvent(context: Context, eventKey: String) {
        // Each key is reported at most once per day; the map carries the key itself with value
        // "1".
        if (checkIsFirstToDay(eventKey)) {
            val map = HashMap<String, Any>()
            map[eventKey] = "1"
            MobclickAgent.onEventObject(context, eventKey, map)
            LogUtils.d(Tag,"eventKey:$eventKey")
        }
    }

    // Returns true only the first time a key is seen on a given day, storing today's date for it.
    private fun checkIsFirstToDay(eventKey: String): Boolean {
        var lastTime = MMKVUtil.getString(eventKey)
        var nowDate = DateTimeHelper.getDate()
        // A key whose stored date equals today is dropped. An empty or different date counts as a
        // new day.
        if (!lastTime.isEmpty() && lastTime == nowDate) {
            LogUtils.d(Tag,"不上传eventKey:$eventKey")
            return false
        } else {
            // The date is written before the event is sent, so a second call the same day is
            // suppressed even if the first upload fails.
            MMKVUtil.putString(eventKey, nowDate)
            LogUtils.d(Tag,"上传eventKey:$eventKey")
            return true
        }
    }
}
