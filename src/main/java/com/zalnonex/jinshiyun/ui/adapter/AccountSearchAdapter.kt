package com.zalnonex.jinshiyun.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.http.api.response.UserInfoRep

/**
 * Accounts found by a phone search; a row shows the nickname, or the phone when it has none.
 */
class AccountSearchAdapter :
    BaseQuickAdapter<UserInfoRep, BaseViewHolder>(R.layout.item_search_account) {

    override fun convert(holder: BaseViewHolder, item: UserInfoRep) {
        val nickName: String? = item.nickName
        // A null or empty nickname shows the phone instead.
        holder.setText(R.id.tv_account_name, if (nickName.isNullOrEmpty()) item.phone else nickName)
    }
}
