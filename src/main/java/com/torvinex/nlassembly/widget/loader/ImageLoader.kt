/*
 * Shows the image at a URL in an ImageView, given a Context or Fragment.
 */
package com.torvinex.nlassembly.widget.loader

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment

interface ImageLoader {

    fun displayImage(context: Context, url: String, image: ImageView)

    fun displayImage(context: Fragment, url: String, image: ImageView)
}
