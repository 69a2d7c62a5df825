package com.zalnonex.jinshiyun.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's own activity stack. VistaHelper.init registers it for the application's activity
 * callbacks: an activity is added when created and removed when destroyed, so the stack holds
 * every activity that is alive, oldest first. Only used from the main thread.
 */
object ActivityManager : Application.ActivityLifecycleCallbacks {

    private val activityStack = mutableListOf<Activity>()

    /**
     * The most recently created activity that is not finishing, or null.
     */
    fun currentActivity(): Activity? = activityStack.lastOrNull { !it.isFinishing }

    /**
     * True while an activity of exactly this class is in the stack and not finishing.
     */
    fun isActivityExistsInStack(cls: Class<*>): Boolean =
        activityStack.any { it.javaClass == cls && !it.isFinishing }

    /**
     * Finishes every activity of exactly this class.
     */
    fun finishActivity(cls: Class<*>) {
        finishWhere { it.javaClass == cls }
    }

    /**
     * Finishes every activity whose class has this fully qualified name.
     */
    fun finishActivity(className: String) {
        finishWhere { it.javaClass.name == className }
    }

    /**
     * Finishes every activity except those of exactly this class.
     */
    fun finishOtherActivity(cls: Class<*>) {
        finishWhere { it.javaClass != cls }
    }

    /**
     * Finishes every activity, then calls [onFinished].
     */
    fun finishAllActivity(onFinished: () -> Unit) {
        finishWhere { true }
        onFinished()
    }

    private fun finishWhere(predicate: (Activity) -> Boolean) {
        // A copy, because finish() may lead to onActivityDestroyed changing the stack.
        activityStack.filter(predicate).forEach {
            if (!it.isFinishing) it.finish()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
