package kr.torrivex.yhnews.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.torrivex.yhnews.data.NoticeRepository

/**
 * The notice popup list (and the notice list of the settings screen): {"DATA": [ ... ]}.
 */
@Parcelize
data class NoticeModel(
    var DATA: MutableList<Data>? = null
) : Parcelable {

    @Parcelize
    data class Data(
        var NOTICE_SEQ: Int? = null,
        // "ONCE" is shown until it has been seen, "FORCE" is handled by the launcher
        var POPUP_TYPE: String? = null,
        var APP_VERSION: String? = null,
        // "01" plain text, anything else HTML
        var BODY_TYPE: String? = null,
        var BODY: String? = null,
        var TITLE: String? = null,
        var REGIST_DATETIME: String? = null,
        var BUTTON1_NAME: String? = null,
        var BUTTON1_ACTION_TYPE: String? = null,
        var BUTTON1_LINK_URL: String? = null,
        var BUTTON2_NAME: String? = null,
        var BUTTON2_ACTION_TYPE: String? = null,
        var BUTTON2_LINK_URL: String? = null
    ) : Parcelable

    companion object {
        /**
         * The notices still to show: a "ONCE" notice whose NOTICE_SEQ the repository holds as
         * seen is dropped, every other notice stays. A null model gives null.
         */
        suspend fun resetAvailableNoticePopup(model: NoticeModel?, repository: NoticeRepository): NoticeModel? {
            if (model == null) return null
            val available = model.DATA.orEmpty().filter { notice ->
                val seq = notice.NOTICE_SEQ
                !(notice.POPUP_TYPE == "ONCE" && seq != null && repository.selectNotice(seq).isNotEmpty())
            }
            return NoticeModel(available.toMutableList())
        }
    }
}
