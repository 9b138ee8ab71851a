/*
 * A FrameLayout that inflates the menu footer layout into itself through data binding while it is
 * being built, and drops its binding reference once the view is detached from the window.
 */
package kr.torrivex.yhnews.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import app.binding.MenuFooterBinding
import kr.torrivex.yhnews.R

class YNAMenuFooterView(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs, 0) {
    /**
     * Inflated with attach set to true, so the footer layout becomes this view's child; the field
     * is nullable because onDetachedFromWindow clears it, so any access after detach sees null.
     */
    var binding: MenuFooterBinding? = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.item_menu_footer,
        this,
        true,
        null
    )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (null != binding) {
            binding = null
        }
    }
}
