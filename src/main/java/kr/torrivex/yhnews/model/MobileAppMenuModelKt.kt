/*
 * Turns a nested menu tree into one flat, depth-first list of item models, with each parent
 * directly followed by its own children. Each item gets a view type, display flags, an icon and a
 * running index among consecutive menu rows.
 */
@file:JvmName("MobileAppMenuModelKt")

package kr.torrivex.yhnews.model

/**
 * Flattens the menu tree into GNB item models.
 */
fun menuToGnbItemList(
    menu: List<MobileAppMenuModel.AppGroupMenu>?,
    isIconLink: Boolean = false
): List<AppMenuItemModel> {
    val item = arrayListOf<AppMenuItemModel>()

    var depth = -1
    menu?.forEach {
        val linkType = it.TYPE
        val viewType = it.LINK_TYPE
        val viewDepth = it.DEPTH
        // item view type: 16 text, 19 line, 18 icon link, 17 menu
        val type = when {
            // Branch order matters here: NO_ACTION rows, depth-1 MOVE rows and LINE rows keep
            // their types even when isIconLink is set.
            linkType == "NO_ACTION" -> 16
            linkType == "MOVE" && viewDepth == 1 -> 16
            linkType == "LINE" -> 19
            isIconLink -> 18
            else -> 17
        }

        val _name = it.NAME
        val desc = it.XTRA_1?.DESC

        val isBoldMenu =
            type == 19 && it.XTRA_1?.DIVIDER_BOLD.equals("Y")
        val isNewMenu =
            type != 19 && it.XTRA_1?.NEW.equals("Y")

        val id = it.LINK_VALUE
        val highlight =
            it.XTRA_1?.MENU_HIGHLIGHT

        val pageName = it.XTRA_1?.PAGE_NAME
        val javaScript = it.XTRA_1?.JAVASCRIPT

        val iconUrl = when {
            type == 18 -> {
                // Icon rows without a URL fall back to a key built from the name, so the name
                // "home" gives "ic_gnb_icon_home".
                if (it.ICON_URL.isNullOrEmpty()) "ic_gnb_icon_%s".format(_name) else it.ICON_URL
            }

            else -> it.ICON_URL
        }
        val linkValue = it.VIEW_NAME

        val isDisableTab = if (type == 16) { //탭 출력여부
            val title = it.XTRA_1?.TITLE
            // A missing or empty TITLE hides the header, and so does "Y". Any other value shows
            // it.
            if (title.isNullOrEmpty()) true else it.XTRA_1?.TITLE.equals("Y")
        } else {
            false
        }

        val marginTop = if (isBoldMenu) 8 else 0

        // running index of consecutive menu items, reset by any other item
        val linkIndex = if (type == 17) {
            // Each recursive call has its own counter, so types 17, 17, 16, 17 get 0, 1, -1, 0,
            // and a parent's count carries on after its children.
            depth += 1
            depth
        } else {
            if (depth != -1) depth = -1
            depth
        }

        val model = AppMenuItemModel(
            type,
            linkType,
            _name,
            desc,
            isBoldMenu,
            isNewMenu,
            highlight,
            pageName,
            javaScript,
            viewType,
            id,
            iconUrl,
            linkValue,
            linkIndex,
            headerVisible = !isDisableTab,
            extraBottomMargin = marginTop
        )
        item.add(model)
        if (!it.MENU.isNullOrEmpty()) {
            item.addAll(menuToGnbItemList(it.MENU, isIconLink))
        }
    }
    return item
}
