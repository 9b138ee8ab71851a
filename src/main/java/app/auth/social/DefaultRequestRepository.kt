package app.auth.social

/** The provider looked up for a code that names none of [BaseLoginHandler.handlers]. */
class DefaultRequestRepository : BaseLoginHandler() {
    override val type = LoginType.NONE
}
