/*
 * Takes the string result of a WebView script and sets the bookmark button icon for the current
 * page. A web-page url gets the enabled icon. In mode 0, while the view model is not active, the
 * url's last path segment is taken as the article id and loadBookmarkStatus runs on the IO
 * dispatcher in the view model's scope. Any other url gets the disabled icon.
 */
package kr.torrivex.yhnews;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import org.json.JSONObject;

import androidx.lifecycle.ViewModelKt;
import app.binding.ItemSettingsBaseBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BookmarkIconCallback implements ValueCallback {
    public final SubWeb web;
    public final String url;
    public final ImageView imageView;
    public final int mode;
    public final ItemSettingsBaseBinding scope;

    public BookmarkIconCallback(SubWeb web, String str, ImageView imageView, int mode, ItemSettingsBaseBinding scope) {
        this.web = web;
        this.url = str;
        this.imageView = imageView;
        this.mode = mode;
        this.scope = scope;
    }

    @Override
    public final void onReceiveValue(Object it) {
        try {
            JSONObject jSONObject;
            String str = (String) it;
            if (str != null) {
                // Null or unparseable script output leaves jSONObject null, and the icon logic
                // still runs. A parsed object without contentId makes getString throw, and the
                // outer catch rethrows that exception unchanged.
                try {
                    jSONObject = new JSONObject(str);
                } catch (Throwable th) {
                    jSONObject = null;
                }
            } else {
                jSONObject = null;
            }
            if (jSONObject != null) {
                jSONObject.getString("contentId");
            }
            String str2 = this.url;
            if (str2 != null && SubWeb.isWebPageUrl(str2)) {
                this.imageView.setImageResource(R.drawable.ic_nav_sub_bookmark);
                if (this.web.getWebViewModel().active || this.mode != 0) {
                    return;
                }
                Uri mUri = str2 != null ? Uri.parse(str2) : null;
                if (mUri == null) {
                    mUri = Uri.EMPTY;
                }
                // For a url ending in /view/abc123 this gives abc123. An empty or missing segment
                // means there is no article id, so no status lookup starts.
                String str3 = mUri.getLastPathSegment();
                if (str3 == null || str3.length() <= 0) {
                    return;
                }
                final String articleId = str3;
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.web.getWebViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> BookmarkStatusLoaderKt.loadBookmarkStatus(this.web, articleId, this.imageView, this.scope, continuation));
                return;
            }
            this.imageView.setImageResource(R.drawable.ic_nav_sub_bookmark_disabled);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
