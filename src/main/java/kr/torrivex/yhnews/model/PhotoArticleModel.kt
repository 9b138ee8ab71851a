package kr.torrivex.yhnews.model

/**
 * The widget list of /api/v1/widget (widgettype large or small), kept as JSON under widget_data0
 * and widget_data1: {"DATA": [ ... ]}.
 */
data class PhotoArticleModel(
    var DATA: MutableList<Data>? = null
) {

    data class Data(
        var CID: String? = null,
        var TITLE: String? = null,
        var IMG: String? = null,
        // "0" with DATASET_ID 639 shows the title in the highlight colour
        var URGENCY: String? = null,
        var DATASET_ID: Int? = null
    )
}
