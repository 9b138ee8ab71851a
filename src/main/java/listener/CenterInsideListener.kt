package listener

/**
 * Told by YNAFlowingImageView whether its cover fits the view (blur behind it) or flows (no blur).
 */
interface CenterInsideListener {
    fun applyBlur(isEnable: Boolean)
}
