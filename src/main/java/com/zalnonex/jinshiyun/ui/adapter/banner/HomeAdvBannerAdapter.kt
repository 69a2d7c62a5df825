/*
 * Feeds a banner view with image URLs: each page inflates item_home_adv and loads its string into
 * the ivAdv image through the project's setUrl extension.
 */
package com.zalnonex.jinshiyun.ui.adapter.banner

import android.widget.ImageView
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.glide.setUrl
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeAdvBannerAdapter : BaseBannerAdapter<String>() {

    override fun bindData(holder: BaseViewHolder<String>, data: String?, position: Int, pageSize: Int) {
        holder.findViewById<ImageView>(R.id.ivAdv).setUrl(data)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_adv
    }
}
