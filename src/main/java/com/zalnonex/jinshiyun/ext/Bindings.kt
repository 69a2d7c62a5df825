/*
 * Data-binding adapters for layout attributes: a boolean sets visibility, a URL loads through
 * Glide, and null text shows as empty.
 */
package com.zalnonex.jinshiyun.ext

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

/**
 * 绑定 【是否显示】（中心 数据绑定 扩展属性 适配器）
 */
@BindingAdapter("showOrHide")
fun bindVisible(view: View, show: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    view.visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * 绑定 imgUrl(中心 数据绑定 扩展属性 适配器）
 */
@BindingAdapter("imgUrl")
fun bindImageFromUrl(view: ImageView, imgUrl: String?) {
    // A null or empty URL starts no load and leaves the current image in place.
    if (!imgUrl.isNullOrEmpty()) {
        Glide.with(view.context).load(imgUrl).into(view)
    }
}

/**
 * 绑定 允许为空值的文本
 */
@BindingAdapter("nullableText")
fun bindNullableText(textView: TextView, string: String?) {
    textView.text = string ?: ""
}
