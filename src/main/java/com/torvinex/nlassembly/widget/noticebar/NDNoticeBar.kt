/*
 * Builds a notice bar from an inflated layout that holds a text line, optional start and end icons
 * and a close icon. init reads the text, max lines and both icons from the theme's NDNoticeBar
 * style and applies them through the public setters. It then calls f() to colour everything from
 * the assist colour. All icon setters go through updateIcon, and a click listener set on the bar
 * itself lands on the inner root layout. The close icon hides the whole bar.
 */
package com.torvinex.nlassembly.widget.noticebar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl

import q.a.h.g_2

/**
 *
 * 公告組件
 *
 */

class NDNoticeBar @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0),
    g_2 {

    private lateinit var startIcon: ImageView
    private lateinit var endIcon: ImageView
    private lateinit var closeIcon: ImageView
    private lateinit var rootView: ConstraintLayout
    private lateinit var content: TextView
    private var colorResources: NDColorResourcesImpl

    private var textHighlightClickListener: ((View) -> Unit)? = null

    /**
     * Holds a colour resource id, not a colour value; f() resolves it through colorResources.
     */
    private var assistColor = 0

    var setTextHighlightClickListener: ((View) -> Unit)?
        get() = textHighlightClickListener
        set(v) {
            textHighlightClickListener = v
        }

    init {
        colorResources = NDColorResourcesImpl(context)
        LayoutInflater.from(context).inflate(R.layout.nd_layout_notice_bar, this)
        rootView = findViewById(R.id.root)
        startIcon = findViewById(R.id.iv_icon_start)
        endIcon = findViewById(R.id.iv_icon_end)
        closeIcon = findViewById(R.id.iv_icon_close)
        content = findViewById(R.id.tv_content)

        // A highlight colour of 0 is transparent, so tapped spans in the text show no highlight.
        content.highlightColor = 0

        // With a null AttributeSet the values come only from the theme, so maxLines falls back to
        // 1 when unset.
        val styleArray = context.obtainStyledAttributes(null, R.styleable.NDNoticeBar)
        val textContent = styleArray.getString(R.styleable.NDNoticeBar_android_text)
        val maxLines = styleArray.getInt(R.styleable.NDNoticeBar_android_maxLines, 1)
        val leftIcon = styleArray.getDrawable(R.styleable.NDNoticeBar_left_icon)
        val rightIcon = styleArray.getDrawable(R.styleable.NDNoticeBar_right_icon)
        assistColor = R.color.nd_colorAssist

        content.text = textContent
        setMaxLines(maxLines)
        setLeftIcon(leftIcon)
        setRightIcon(rightIcon)

        styleArray.recycle()
        closeIcon.setOnClickListener {
            this@NDNoticeBar.visibility=View.GONE
        }
        // Runs after the icons are set because it tints only the drawables present at that moment.
        f()
    }

    /**
     * A non-zero resource id wins over the drawable, and null and 0 both count as no resource. For
     * example, (0, dr) shows dr, and (null, null) hides the view.
     */
    private fun updateIcon(res: Int?, dr: Drawable?, v: ImageView) {
        if ((res == null || res == 0) && dr == null) {
            v.visibility = View.GONE
            return
        }
        if (res != null && res != 0) {
            v.apply {
                visibility = View.VISIBLE
                setImageResource(res!!)
            }
            return
        }
        if (dr != null) {
            v.apply {
                visibility = View.VISIBLE
                setImageDrawable(dr)
            }
        }
    }

    override fun f() {
        val color = colorResources.getColor(assistColor)
        startIcon.drawable.setTint(color)
        endIcon.drawable.setTint(color)
        closeIcon.drawable.setTint(color)
        content.setTextColor(color)
        // The background reuses the colour's RGB at alpha 20 of 255, a faint tint of the text
        // colour.
        rootView.setBackgroundColor(Color.argb(20, Color.red(color),Color.green(color),Color.blue(color)))

    }

    fun setMaxLines(maxLines: Int) {
        content.maxLines = maxLines
    }

    fun setLeftIcon(res: Int?) {
        updateIcon(res, null, startIcon)
    }

    fun setLeftIcon(dr: Drawable?) {
        updateIcon(null, dr, startIcon)
    }

    fun setRightIcon(res: Int?) {
        updateIcon(res, null, endIcon)
    }

    fun setRightIcon(dr: Drawable?) {
        updateIcon(null, dr, endIcon)
    }


    override fun setOnClickListener(l: OnClickListener?) {
        rootView.setOnClickListener(l)
    }

    fun setOnEndIconClickListener(l: OnClickListener?) {
        endIcon.setOnClickListener(l)
    }
}
