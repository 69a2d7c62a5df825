/*
 * A frame that inflates a layout holding four NDButtons, gives them one shared text size and tags
 * each with a click listener by index. The constructor reads the text size, then calls
 * onFinishInflate to look up the buttons; the size must be read first because that method applies
 * it. setName shows one to four labels packed toward btn4 and hides the buttons left of them. Any
 * other label count changes no button.
 */
package com.torvinex.nlassembly.widget.button

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.torvinex.nlassembly.R
import nd.base.ui.util.DimenUtils

class NDButtonsToolbar(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Holds the array last passed to setName, stored even when its size is rejected.
     */
    var labels: Array<String>? = null
    /**
     * The four button fields are set in onFinishInflate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btn1: NDButton
    lateinit var btn2: NDButton
    lateinit var btn3: NDButton
    lateinit var btn4: NDButton
    var mTextSize = 0f

    init {
        // Attaches the layout to this frame, so the findViewById calls below can find the buttons.
        inflate(context, R.layout.nd_layout_btn_tools, this)

        // With a null AttributeSet only the theme can supply textSize; otherwise the value is
        // sp(16).
        val array = context.obtainStyledAttributes(null, R.styleable.NDButtonsToolbar)
        this.mTextSize = array.getDimension(R.styleable.NDButtonsToolbar_android_textSize, DimenUtils.sp(16))
        // Called directly after mTextSize is set, because the button setup reads it.
        onFinishInflate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val linearLayout = this.findViewById<LinearLayout>(R.id.linear)
        // Indexes 0 to 3 follow btn1 to btn4. The pixel text size lasts until a button's next
        // refreshStyle, which resets it to that button's own size.
        this.btn1 = this.findViewById<NDButton>(R.id.btn1).apply {
            setOnClickListener(ToolbarClickListener(0, this@NDButtonsToolbar))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@NDButtonsToolbar.mTextSize)
        }
        this.btn2 = this.findViewById<NDButton>(R.id.btn2).apply {
            setOnClickListener(ToolbarClickListener(1, this@NDButtonsToolbar))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@NDButtonsToolbar.mTextSize)
        }
        this.btn3 = this.findViewById<NDButton>(R.id.btn3).apply {
            setOnClickListener(ToolbarClickListener(2, this@NDButtonsToolbar))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@NDButtonsToolbar.mTextSize)
        }
        this.btn4 = this.findViewById<NDButton>(R.id.btn4).apply {
            setOnClickListener(ToolbarClickListener(3, this@NDButtonsToolbar))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@NDButtonsToolbar.mTextSize)
        }
    }

    // Labels fill the buttons from the right; unused buttons on the left are hidden.
    fun setName(data: Array<String>) {
        // Each accepted size uses every label once. For example, two labels go to btn3 and btn4,
        // and btn1 and btn2 are hidden.
        this.labels = data
        val length = data.size
        if (length != 1) {
            if (length != 2) {
                if (length != 3) {
                    if (length != 4) {
                        // Sizes 0 and above 4 reach here and leave all buttons unchanged.
                        Log.d("NDButtonsToolbar", "\u8d85\u8fc7\u6700\u5927\u6570\u636e\u9650\u5236")
                        return
                    }
                    this.btn1.visibility = View.VISIBLE
                    this.btn2.visibility = View.VISIBLE
                    this.btn3.visibility = View.VISIBLE
                    this.btn4.visibility = View.VISIBLE
                    this.btn1.text = data[0]
                    this.btn2.text = data[1]
                    this.btn3.text = data[2]
                    this.btn4.text = data[3]
                    return
                }
                // With three labels btn1 is INVISIBLE, keeping its space, while the one- and
                // two-label cases use GONE, which removes that space.
                this.btn1.visibility = View.INVISIBLE
                this.btn2.visibility = View.VISIBLE
                this.btn3.visibility = View.VISIBLE
                this.btn4.visibility = View.VISIBLE
                this.btn2.text = data[0]
                this.btn3.text = data[1]
                this.btn4.text = data[2]
                return
            }
            // With two labels, btn1 and btn2 take no space, so btn3 and btn4 fill the row.
            this.btn1.visibility = View.GONE
            this.btn2.visibility = View.GONE
            this.btn3.visibility = View.VISIBLE
            this.btn4.visibility = View.VISIBLE
            this.btn3.text = data[0]
            this.btn4.text = data[1]
            return
        }
        // With one label only btn4 shows, carrying data[0].
        this.btn3.visibility = View.GONE
        this.btn2.visibility = View.GONE
        this.btn1.visibility = View.GONE
        this.btn4.visibility = View.VISIBLE
        this.btn4.text = data[0]
    }

    /**
     * Each instance keeps its button's index and a reference to the toolbar, whose labels it
     * reads.
     */
    class ToolbarClickListener(private val index: Int, private val toolbar: NDButtonsToolbar) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The four indexes wired in onFinishInflate hit a branch; any other index throws
            // NullPointerException.
            when (this.index) {
                0 -> {
                    this.toolbar.labels
                }
                1 -> {
                    this.toolbar.labels
                }
                2 -> {
                    this.toolbar.labels
                }
                3 -> {
                    this.toolbar.labels
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
