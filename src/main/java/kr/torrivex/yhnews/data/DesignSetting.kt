/*
 * Lists four text and paragraph layout settings.
 */
package kr.torrivex.yhnews.data

enum class DesignSetting {
    TEXT_SIZE, TEXT_LINE, LINE_SIZE, PARAGRAPH_SPACE
}
