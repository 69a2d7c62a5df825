/*
 * Full-width centered advertisement popup: it parses the banner's JSON info into HomeAdvDetailBean
 * and loads its url into ivBg. It then reports the user's choice to onClickCall and broadcasts a
 * dismissal event.
 */
package com.zalnonex.jinshiyun.ui.popup

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.glide.setUrl
import com.zalnonex.jinshiyun.model.adv.HomeAdvBean
import com.zalnonex.jinshiyun.model.adv.HomeAdvDetailBean
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class HomeCommonPopup(
    private val context: Context, private val advBean: HomeAdvBean?, private val onClickCall: (Int) -> Unit
) : CenterPopupView(context) {

    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_home_common

    override fun onCreate() {
        super.onCreate()
        val ivBg = findViewById<ImageView>(R.id.ivBg)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        // With a null advBean no image is loaded, but the click handlers below are still set.
        advBean?.apply {
            val bean = Gson().fromJson(info, HomeAdvDetailBean::class.java)
            ivBg.setUrl(bean.url)
        }
        // Tapping the image reports 1, while the close icon and the root area both report 0.
        ivBg.setOnClickListener {
            onClickCall(1)
            dismiss()
        }
        ivClose.setOnClickListener {
            onClickCall(0)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.clRoot).setOnClickListener {
            onClickCall(0)
            dismiss()
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()

        // Posted after every dismissal, whichever control closed the popup, so listeners on this
        // key learn that it is gone.
        LiveEventBus.get<String>("main_common_dialog_dismiss_dialog").post("")
    }


}
