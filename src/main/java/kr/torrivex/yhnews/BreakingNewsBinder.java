/*
 * Fills one article-list row from a breaking-news item: its click listeners, title, thumbnail,
 * category label, new badge, push time, share count, bookmark state, padding, divider and
 * accessibility texts. All of this happens only when the held binding is an
 * ArticleListItemBaseBinding; for any other binding type, bind does nothing. Every read tolerates
 * a null item or null nested data, and in that case leaves the view's text empty or hides the
 * view. Visibility and selected state are written only when they differ from the view's current
 * state.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import app.weburl.AccessibilityUtil;
import app.binding.ArticleListItemBaseBinding;
import app.binding.ArticleListItemBinding;
import app.dates.DatesKt;
import app.util.ContextRunner;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import kotlin.text.StringsKt;
import kr.torrivex.yhnews.data.PushType;
import kr.torrivex.yhnews.model.APSArchiveModel;

public final class BreakingNewsBinder extends BindableViewHolder {

    @Override
    public final void bind(BreakingNewsData breakingNewsData, int i, List list, MutableLiveData d0Var) {
        ViewDataBinding dataBinding = this.binding;
        ArticleListItemBaseBinding baseBinding = dataBinding instanceof ArticleListItemBaseBinding ?
                (ArticleListItemBaseBinding) dataBinding : null;
        if (baseBinding != null) {
            NotificationClickListener typeClickListener = new NotificationClickListener(d0Var, breakingNewsData, i, 0);
            ArticleListItemBinding itemBinding = (ArticleListItemBinding) baseBinding;
            itemBinding.typeClickListener = typeClickListener;
            // The type listener is written straight into the generated field. Setting the dirty
            // bit under the binding's lock and then executing pending bindings applies the
            // listener at once, not on a later pass.
            synchronized (itemBinding) {
                itemBinding.dirtyFlags |= 2L;
            }
            itemBinding.notifyChange();
            itemBinding.executePendingBindings();
            // The content tap gets the mode 1 listener and the push tap gets the mode 2 listener.
            baseBinding.setContentListener(
                    new NotificationClickListener(d0Var, breakingNewsData, i, 1));
            baseBinding.setPushListener(new
                    NotificationClickListener(d0Var, breakingNewsData, i, 2));

            TextView titleView = baseBinding.titleView;
            APSArchiveModel.BreakingNews news;
            String title;
            String titleText;
            if (breakingNewsData != null && (news = breakingNewsData.data) != null && (title = news.getTitle()) != null) {
                // Puts a zero-width space after a symbol standing between two letters so the line may break there
                Pattern pattern = Pattern.compile("(?<=[\\uAC00-\\uD7A3\\u3040-\\u30FF\\u4E00-\\u9FFFA-Za-z\\u0400-\\u04FF_])([^\\uAC00-\\uD7A3\\u3040-\\u30FF\\u4E00-\\u9FFFA-Za-z\\u0400-\\u04FF_\\s\\d])(?=[\\uAC00-\\uD7A3\\u3040-\\u30FF\\u4E00-\\u9FFFA-Za-z\\u0400-\\u04FF_])");
                // For example, "A/B" becomes "A/" followed by a zero-width space and then "B".
                // Digits and whitespace are excluded on both sides, so "3/4" and "A / B" stay
                // unchanged. A missing title clears the text.
                titleText = pattern.matcher(title).replaceAll("$1\u200b");
            } else {
                titleText = null;
            }
            titleView.setText(titleText);

            ImageView imageView = baseBinding.thumbView;
            APSArchiveModel.Images images;
            String notificationImage;
            if (breakingNewsData != null && (news = breakingNewsData.data) != null && (images = news.getImages()) != null) {
                notificationImage = images.getNotificationImage();
            } else {
                notificationImage = null;
            }
            // Only http and https URLs show the image. A null, empty or other-scheme value hides
            // it.
            if (URLUtil.isNetworkUrl(notificationImage)) {
                if (imageView.getVisibility() != View.VISIBLE) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // Glide loads the URL asynchronously into the same ImageView and uses the view's
                // context for its lifecycle.
                Glide.with(imageView.getContext()).load(notificationImage).into(imageView);
            } else if (imageView.getVisibility() == View.VISIBLE) {
                imageView.setVisibility(View.GONE);
            }

            TextView categoryView = baseBinding.typeView;
            List<APSArchiveModel.Category> categories;
            String categoryName;
            if (breakingNewsData != null && (news = breakingNewsData.data) != null
                    && (categories = news.getCategories()) != null && !categories.isEmpty()) {
                // The comparisons are case-sensitive and null-safe. If the first category is
                // urgency, today or weekend, its own name is shown as is. Only other first
                // categories go through the topic matching below.
                if (!StringsKt.equals(categories.get(0).getCategory(), "urgency", false)
                        && !StringsKt.equals(categories.get(0).getCategory(), PushType.TODAY.getTopic(), false)
                        && !StringsKt.equals(categories.get(0).getCategory(), PushType.WEEKEND.getTopic(), false)) {
                    // Categories other than the urgent, today and weekend ones
                    ArrayList<APSArchiveModel.Category> normalCategories = new ArrayList<>();
                    for (APSArchiveModel.Category category : categories) {
                        if (!StringsKt.equals(category.getCategory(), "urgency", false)
                                && !StringsKt.equals(category.getCategory(), PushType.TODAY.getTopic(), false)
                                && !StringsKt.equals(category.getCategory(), PushType.WEEKEND.getTopic(), false)) {
                            normalCategories.add(category);
                        }
                    }
                    // Push types switched on in the settings, other than the urgent, today and weekend ones
                    Iterable entries = PushType.getEntries();
                    ArrayList<PushType> enabledTypes = new ArrayList<>();
                    for (Object entry : entries) {
                        PushType type = (PushType) entry;
                        Context context = categoryView.getContext();
                        SharedPreferences preferences;
                        if (context != null) {
                            preferences = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE);
                        } else {
                            preferences = null;
                        }
                        Boolean stored = preferences != null ? preferences.getBoolean(type.name(), false) : null;
                        boolean enabled = stored != null ? stored : false;
                        if (!type.getTopic().equals("urgency") && !type.getTopic().equals(PushType.TODAY.getTopic())
                                && !type.getTopic().equals(PushType.WEEKEND.getTopic()) && enabled) {
                            enabledTypes.add(type);
                        }
                    }
                    ArrayList<String> enabledTopics = new ArrayList<>(enabledTypes.size());
                    for (PushType type : enabledTypes) {
                        enabledTopics.add(type.getTopic());
                    }

                    categoryName = null;
                    // The order of normalCategories decides the result, not the order of the
                    // topics. For example, with categories [A, B] and only B's topic enabled, the
                    // label is B's name.
                    if (!enabledTopics.isEmpty()) {
                        // First category that belongs to an enabled topic
                        APSArchiveModel.Category matched = null;
                        for (APSArchiveModel.Category category : normalCategories) {
                            for (String topic : enabledTopics) {
                                if (StringsKt.equals(category.getCategory(), topic, false)) {
                                    matched = category;
                                    break;
                                }
                            }
                            if (matched != null) {
                                break;
                            }
                        }
                        if (matched != null) {
                            categoryName = matched.getCategoryName();
                        }
                    }
                    // normalCategories is never empty here, because the first category passed the
                    // same filter. So get(0) always returns that first category.
                    if (categoryName == null) {
                        // With several categories, the first one whose name is not "기타" is used,
                        // falling back to the first category's name if that name is null or empty.
                        // For example, names ["기타", "X"] give "X". A single category is shown even
                        // when its name is "기타".
                        if (normalCategories.size() > 1) {
                            // Prefers a category not named "기타" (other)
                            APSArchiveModel.Category fallback = null;
                            for (APSArchiveModel.Category category : normalCategories) {
                                if (!"기타".equals(category.getCategoryName())) {
                                    fallback = category;
                                    break;
                                }
                            }
                            categoryName = fallback != null ? fallback.getCategoryName() : null;
                            if (categoryName == null || categoryName.length() == 0) {
                                categoryName = normalCategories.get(0).getCategoryName();
                            }
                        } else {
                            categoryName = normalCategories.get(0).getCategoryName();
                        }
                    }
                } else {
                    categoryName = categories.get(0).getCategoryName();
                }
            } else {
                categoryName = null;
            }
            categoryView.setText(categoryName);

            ImageView newBadgeView = baseBinding.newBadgeView;
            // 0 is View.VISIBLE and 8 is View.GONE, so the badge appears only for items flagged
            // isNew.
            int newBadgeVisibility = breakingNewsData != null && breakingNewsData.isNew ? 0 : 8;
            if (newBadgeVisibility != newBadgeView.getVisibility()) {
                newBadgeView.setVisibility(newBadgeVisibility);
            }

            TextView pushTimeView = baseBinding.pushTimeView;
            // A null item falls back to the device clock.
            long currentTimeMs = breakingNewsData != null ? breakingNewsData.currentTimeMillis : System.currentTimeMillis();
            String sendAt;
            Date sendDate;
            if (breakingNewsData != null && (news = breakingNewsData.data) != null && (sendAt = news.getSendAt()) != null) {
                sendDate = DatesKt.parseDate(sendAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            } else {
                sendDate = null;
            }
            // A missing send date counts as 0, which makes elapsed the whole current epoch time.
            // That is well past a minute, so the text falls through to the branch below and ends
            // up null.
            long elapsedMs = currentTimeMs - (sendDate != null ? sendDate.getTime() : 0L);
            String timeText;
            // The window runs from 0 to 60000 ms, inclusive at both ends. For example, an item
            // sent 30 s ago shows the "now" string, while one sent 90 s ago, or one with a send
            // time in the future (negative elapsed), shows its HH:mm in the default time zone.
            if (elapsedMs >= 0L && elapsedMs <= 60000L) {
                timeText = pushTimeView.getResources().getString(R.string.break_news_time_now);
            } else {
                timeText = sendDate != null ? DatesKt.formatDate(sendDate, "HH:mm", Locale.KOREA, TimeZone.getDefault()) : null;
            }
            pushTimeView.setText(timeText);

            TextView shareCountView = baseBinding.shareCountView;
            String shareText;
            if (breakingNewsData != null && (news = breakingNewsData.data) != null) {
                int shareCount = news.getShareCount();
                // A count of zero or below shows the fixed text "전" in place of a number.
                if (shareCount > 0) {
                    shareText = String.valueOf(shareCount);
                } else {
                    shareText = "전";
                }
            } else {
                shareText = "전";
            }
            shareCountView.setText(shareText);

            ViewDataBinding currentBinding = this.binding;
            ArticleListItemBaseBinding bookmarkBinding = currentBinding instanceof ArticleListItemBaseBinding ?
                    (ArticleListItemBaseBinding) currentBinding : null;
            if (bookmarkBinding != null) {
                // The icon's selected state mirrors the item's bookmark flag, and a null item
                // counts as not bookmarked.
                boolean bookmarked = breakingNewsData != null ? breakingNewsData.bookmark : false;
                ImageView bookmarkView = bookmarkBinding.iconView;
                if (bookmarkView.isSelected() != bookmarked) {
                    bookmarkView.setSelected(bookmarked);
                }
            }

            View view = baseBinding.getRoot();
            // Both sides always get 16 dp. Top and bottom take the item's dp values converted to
            // pixels, and fall back to 0 when the item is null.
            int horizontalPadding = ContextRunner.dpToPx(view.getResources(), 16.0f);
            view.setPadding(horizontalPadding, ContextRunner.dpToPx(view.getResources(), breakingNewsData != null ? breakingNewsData.topPadding : 0.0f), horizontalPadding, ContextRunner.dpToPx(view.getResources(), breakingNewsData != null ? breakingNewsData.bottomPadding : 0.0f));

            View lineView = baseBinding.lineView;
            int visibility = lineView.getVisibility();
            // The divider is shown only when the item asks for it. Otherwise it is GONE, so it
            // takes no space.
            int lineVisibility = breakingNewsData != null && breakingNewsData.lineVisible ? 0 : 8;
            if (lineVisibility != visibility) {
                lineView.setVisibility(lineVisibility);
            }

            ImageView listBookmark = baseBinding.iconView;
            ImageView listShare = baseBinding.imageView;
            View[] views = {listBookmark, listShare};
            // The texts pair with the views by index: the first goes to the bookmark icon and the
            // second to the share image. A bookmarked item gets the _off bookmark string, and any
            // other item gets the _on one.
            AccessibilityUtil.setAccessibilityTexts(views,
                    (CharSequence[]) new String[]{baseBinding.getRoot().getResources()
                    .getString(breakingNewsData != null && breakingNewsData.bookmark ? R.string.accessibility_nav_sub_bookmark_off
                    : R.string.accessibility_nav_sub_bookmark_on),
                    baseBinding.getRoot().getResources().getString(R.string.accessibility_nav_sub_share)});
        }
    }

    public BreakingNewsBinder(ViewDataBinding binding) {
        super(binding);
    }
}
