/*
 * Radio button that swaps the default indicator for the app's ic_radio drawable and removes the
 * indicator padding.
 */
package kr.torrivex.yhnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import kr.torrivex.yhnews.R

class YNARadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {

    init {
        setButtonDrawable(R.drawable.ic_radio)
        compoundDrawablePadding = 0
    }
}
