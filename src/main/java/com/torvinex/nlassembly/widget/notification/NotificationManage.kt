/*
 * Builds a notification request. Construction takes the context held by the skin library's manager
 * and asks AppOpsManager, by reflection, whether op 24 is allowed for the calling uid and this
 * package. It then branches on that result and on whether the builder was given a context. Builder
 * collects optional settings through chained setters, and builder() passes itself to the
 * constructor, so the check runs at that call.
 */
package com.torvinex.nlassembly.widget.notification

import android.app.AppOpsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Binder

import f.o.a.p_2

import skin.support.SkinCompatManager

/**
 * 类介绍：消息管理
 */
class NotificationManage(build: Builder){

    /**
     * A single list held on the class itself, so every instance sees the same contents.
     */
    companion object{
        var views = arrayListOf<Any>()
    }

    init {
       val context: Context = SkinCompatManager.getInstance().context
       val manager = context.getSystemService("appops") as AppOpsManager
       // checkOp is looked up reflectively rather than called directly, and any exception from the
       // lookup or the invocation falls through to the catch.
       val havePermission = try {
           // 24 为 OP_SYSTEM_ALERT_WINDOW（悬浮窗权限）
           val method = manager.javaClass.getDeclaredMethod(
               "checkOp",
               Int::class.javaPrimitiveType,
               Int::class.javaPrimitiveType,
               String::class.java
           )
           // A return of 0 is AppOpsManager.MODE_ALLOWED, so only that mode counts as permission;
           // errored or ignored modes give false.
           method.invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int == 0
       } catch (e: Exception) {
           e.printStackTrace()
           // A failed reflective call is treated the same as a denied permission.
           false
       }
       if (!havePermission){
           if (build.context != null){

           }
       }else {

       }
    }

    /**
     * Every field starts as null and stays so unless its setter is called, and each setter returns
     * the same Builder for chaining.
     */
    class Builder{
        internal var context: p_2? = null
        var onClick: (() -> Unit)? = null
        internal var duration: Long? = null
        internal var iconDrawable: Drawable? = null
        internal var iconUrl: String? = null
        internal var content: String? = null
        internal var title: String? = null

        fun with(context: p_2): Builder {
            this.context = context
            return this
        }

        fun addOnClickListener(block: () -> Unit): Builder {
            onClick = block
            return this
        }

        fun setDuration(time: Long): Builder {
            duration = time
            return this
        }

        fun setIconDrawable(icon: Drawable): Builder {
            iconDrawable = icon
            return this
        }

        fun setIconUrl(icon: String): Builder {
            this.iconUrl = icon
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun builder(): NotificationManage {
            return NotificationManage(this)
        }
    }
}
