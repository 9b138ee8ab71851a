package listener

/**
 * Set on a YNAFlowingImageView to start the flow of its image view once a new cover bitmap is set.
 */
interface SetCoverListener
