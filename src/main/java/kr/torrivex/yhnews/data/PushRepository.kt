package kr.torrivex.yhnews.data

import kr.torrivex.yhnews.model.PushModel

/**
 * Copies field by field: noti_title goes into BODY, and id is not carried over. A null receiver
 * gives null.
 */
fun PushTable?.toPushModelData(): PushModel.Data? {
    return if (this != null) {
        val data = PushModel.Data()
        data.CID = this.noti_cid
        data.BODY = this.noti_title
        data.DATETIME = this.noti_date
        data.IMG = this.noti_img_url
        data.ACTION = this.noti_action
        data.IS_READ = this.noti_is_read
        data.NOTI_TIME = this.noti_time
        data
    } else {
        null
    }
}

fun List<PushTable?>?.toPushModelList(): List<PushModel.Data>? {
    // A null or empty input gives null, not an empty list. A non-empty list of only nulls still
    // gives an empty list.
    return if (this != null && !this.isEmpty()) {
        val list = ArrayList<PushModel.Data>()
        // Null entries are skipped, so the result can be shorter than the input.
        for (pushTable in this) {
            pushTable.toPushModelData()?.let {
                list?.add(it)
            }
        }
        list
    } else {
        null
    }
}
