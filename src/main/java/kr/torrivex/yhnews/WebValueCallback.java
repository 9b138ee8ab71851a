/*
 * Receives a string value through ValueCallback and acts on it in the owning BaseWebActivity. Mode
 * 0 parses the value as JSON and opens an external link from its title, url and contentId; any
 * other mode reads site and page names from the JSON, moves the menu's selection highlight to the
 * matching item, and opens the drawer. Any exception from either path leaves onReceiveValue
 * unchanged through sneakyThrow.
 */
package kr.torrivex.yhnews;

import android.webkit.ValueCallback;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import app.binding.MenuLayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kr.torrivex.yhnews.model.AppMenuItemModel;
import app.menu.MenuAdapter;

import org.json.JSONObject;

public final class WebValueCallback implements ValueCallback {
    /**
     * Selects the branch in onReceiveValue: 0 for the link path, anything else for the menu path.
     */
    public final int mode;
    public final BaseWebActivity owner;

    public WebValueCallback(BaseWebActivity baseWebActivity, int mode) {
        this.mode = mode;
        this.owner = baseWebActivity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Exceptions from the work below are rethrown unchanged by sneakyThrow.
        try {
            int mode = this.mode;
            BaseWebActivity baseWebActivity = this.owner;
            switch (mode) {
                case 0:
                    // The value must be a String or null; any other type makes the cast throw,
                    // which sneakyThrow passes on.
                    String result = (String) value;
                    Intrinsics.checkNotNullParameter(baseWebActivity, "this$0");
                    JSONObject json = null;
                    if (result != null) {
                        // A result that is not a JSON object is swallowed here and leaves json
                        // null.
                        try {
                            json = new JSONObject(result);
                        } catch (Throwable ignored) {
                        }
                    }
                    // With json null, all three arguments are null. A parsed object missing
                    // "title", "url" or "contentId" passes null for that argument.
                    baseWebActivity.openExternalLink(json != null ? json.optString("title", null) : null, json != null ? json.optString("url", null) : null, json != null ? json.optString("contentId", null) : null);
                    return;
                default:
                    String menuResult = (String) value;
                    Intrinsics.checkNotNullParameter(baseWebActivity, "this$0");
                    // With no menu binding the highlight work is skipped, but the drawer is still
                    // opened below.
                    MenuLayoutBinding menuLayoutBinding = baseWebActivity.getMenuBinding();
                    if (menuLayoutBinding != null) {
                        JSONObject menuJson = null;
                        // Parse failures are ignored, so every name below falls back to the empty
                        // string; for example, a null result gives seven empty strings.
                        if (menuResult != null) {
                            try {
                                menuJson = new JSONObject(menuResult);
                            } catch (Throwable ignored) {
                            }
                        }
                        // Each key absent from the object also yields an empty string, so the
                        // later trims and comparisons never see null.
                        String siteName = (menuJson == null || !menuJson.has("SITE_NAME")) ? "" : menuJson.getString("SITE_NAME");
                        String site1Name = (menuJson == null || !menuJson.has("SITE1_NAME")) ? "" : menuJson.getString("SITE1_NAME");
                        String site1NameApp = (menuJson == null || !menuJson.has("SITE1_NAME_APP")) ? "" : menuJson.getString("SITE1_NAME_APP");
                        String site2NameApp = (menuJson == null || !menuJson.has("SITE2_NAME_APP")) ? "" : menuJson.getString("SITE2_NAME_APP");
                        String site3NameApp = (menuJson == null || !menuJson.has("SITE3_NAME_APP")) ? "" : menuJson.getString("SITE3_NAME_APP");
                        String siteNameApp = (menuJson == null || !menuJson.has("SITE_NAME_APP")) ? "" : menuJson.getString("SITE_NAME_APP");
                        String currentPageName = (menuJson == null || !menuJson.has("PAGE_NAME")) ? "" : menuJson.getString("PAGE_NAME");
                        Intrinsics.checkNotNull(siteName);
                        Intrinsics.checkNotNull(site1Name);
                        Intrinsics.checkNotNull(site1NameApp);
                        Intrinsics.checkNotNull(site2NameApp);
                        Intrinsics.checkNotNull(site3NameApp);
                        Intrinsics.checkNotNull(siteNameApp);
                        Intrinsics.checkNotNull(currentPageName);
                        RecyclerView menuList = menuLayoutBinding.menuList;
                        RecyclerView.Adapter adapter = menuList.getAdapter();
                        // Only a MenuAdapter is handled; any other adapter, or none, leaves the
                        // list untouched.
                        MenuAdapter menuAdapter = adapter instanceof MenuAdapter ? (MenuAdapter) adapter : null;
                        if (menuAdapter != null) {
                            List currentList = menuAdapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                            Iterator iterator = currentList.iterator();
                            // Counts the items before the first one marked selected; for items [A,
                            // B selected, C] this ends at 1, and with no selected item it becomes
                            // -1.
                            int selectedIndex = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    selectedIndex = -1;
                                    break;
                                }
                                Object next = iterator.next();
                                if (((AppMenuItemModel) next).isSelected()) {
                                    break;
                                } else {
                                    selectedIndex++;
                                }
                            }
                            List currentList2 = menuAdapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList2, "getCurrentList(...)");
                            Iterator iterator2 = currentList2.iterator();
                            // Find the item whose highlight key names the current site and whose page name matches
                            int highlightIndex = 0;
                            while (true) {
                                if (!iterator2.hasNext()) {
                                    highlightIndex = -1;
                                    break;
                                }
                                AppMenuItemModel item = (AppMenuItemModel) iterator2.next();
                                Intrinsics.checkNotNull(item);
                                String highlight = item.getHighlight();
                                // Items with a null highlight never match and only advance the
                                // counter.
                                if (highlight != null) {
                                    String highlightName;
                                    // Maps the item's highlight key to the name read from the
                                    // JSON; an unknown key maps to the empty string, which still
                                    // matches an item whose trimmed name is empty.
                                    switch (highlight) {
                                        case "SITE_NAME":
                                            highlightName = siteName;
                                            break;
                                        case "SITE_NAME_APP":
                                            highlightName = siteNameApp;
                                            break;
                                        case "SITE1_NAME":
                                            highlightName = site1Name;
                                            break;
                                        case "SITE3_NAME_APP":
                                            highlightName = site3NameApp;
                                            break;
                                        case "SITE2_NAME_APP":
                                            highlightName = site2NameApp;
                                            break;
                                        case "SITE1_NAME_APP":
                                            highlightName = site1NameApp;
                                            break;
                                        default:
                                            highlightName = "";
                                            break;
                                    }
                                    String trimmedName = StringsKt.trim(highlightName).toString();
                                    String name = item.getName();
                                    // Both sides are trimmed first, so " News " in the JSON
                                    // matches an item named "News"; a null item name never
                                    // matches.
                                    if (Intrinsics.areEqual(trimmedName, name != null ? StringsKt.trim(name).toString() : null)) {
                                        String pageName = item.getPageName();
                                        // An item with no page name matches on the site name
                                        // alone.
                                        if (pageName == null) {
                                            break;
                                        }
                                        String trimmedPageName = StringsKt.trim(pageName).toString();
                                        // Otherwise the trimmed PAGE_NAME must equal the item's
                                        // trimmed page name.
                                        if (trimmedPageName == null || Intrinsics.areEqual(StringsKt.trim(currentPageName).toString(), trimmedPageName)) {
                                            break;
                                        }
                                    }
                                }
                                // Reached on any mismatch; when the list runs out the index
                                // becomes -1.
                                highlightIndex++;
                            }
                            // When both searches land on the same index, or both are -1, nothing
                            // is redrawn.
                            if (selectedIndex != highlightIndex) {
                                // -1 means no row was selected, so there is nothing to clear.
                                if (selectedIndex != -1) {
                                    // Payload updates redraw only the one affected row; for
                                    // example, selected 2 and match 5 sends UNSELECTED to row 2
                                    // and SELECTED to row 5.
                                    menuAdapter.notifyItemRangeChanged(selectedIndex, 1, "MENU_LIST_PAYLOAD_UPDATE_UNSELECTED");
                                }
                                if (highlightIndex != -1) {
                                    menuAdapter.notifyItemRangeChanged(highlightIndex, 1, "MENU_LIST_PAYLOAD_UPDATE_SELECTED");
                                }
                            }
                        }
                    }
                    // Runs for every menu-mode value, whether or not the menu was found or
                    // updated.
                    baseWebActivity.toggleDrawer(true);
                    return;
            }
        } catch (Throwable thrown) {
            // Writing throw here keeps Java's flow analysis satisfied that the method ends, though
            // sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as itself; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
