/*
 * Runs the caller's block, then routes to the home screen and asks ActivityManager to finish other
 * activities, passing MainActivity's class.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.utils.ActivityManager

//跳转首页
class LoginByWechatNavigation(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        // The block runs before navigation starts.
        block()
        //跳转首页
        ARouter.getInstance().build("/main/activity/home").navigation()
        //关闭跳转页
        ActivityManager.finishOtherActivity(MainActivity::class.java)
    }
}
