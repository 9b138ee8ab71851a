/*
 * Holds one menu entry's display text, styling flags, link target and icon, plus a required view
 * type; every other field is optional and defaults to null, false, -1 or 0.
 */
package kr.torrivex.yhnews.model

/**
 * Only isSelected is a var, so selection can be toggled on an existing instance; being in the
 * constructor, it also takes part in equals and hashCode.
 */
data class AppMenuItemModel(
    val viewType: Int,
    val type: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val bold: Boolean = false,
    val new: Boolean = false,
    val highlight: String? = null,
    val pageName: String? = null,
    val menuJavascript: String? = null,
    val linkType: String? = null,
    val linkValue: String? = null,
    val iconUrl: String? = null,
    private val viewName: String? = null,
    val order: Int = -1,
    var isSelected: Boolean = false,
    val headerVisible: Boolean = true,
    val extraBottomMargin: Int = 0
)
