/*
 * A switch drawn with the app's ic_settings_toggle background and no on, off or label text. It
 * keeps its own copy of the listener so setCheckedSilently can detach it, change the checked state
 * and reattach it without firing a callback.
 */
package kr.torrivex.yhnews.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import kr.torrivex.yhnews.R

class YNAToggleButton(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        setBackgroundResource(R.drawable.ic_settings_toggle)
        setText("")
        setTextOn("")
        setTextOff("")
    }

    fun setCheckedSilently(checked: Boolean) {
        val listener = checkedChangeListener
        setOnCheckedChangeListener(null)
        setChecked(checked)
        setOnCheckedChangeListener(listener)
    }

    /**
     * Storing the listener here is what lets setCheckedSilently put it back.
     */
    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        this.checkedChangeListener = listener
    }
}
