/*
 * A RecyclerView subclass that adds no behaviour, passing the context and XML attributes through
 * with a zero default style attribute.
 */
package kr.torrivex.yhnews.menu

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class YNAMenuListView(
    context: Context,
    attrs: AttributeSet?
): RecyclerView(context, attrs, 0) {
}
