/*
 * Binds one alarm row. First it wires a click listener that posts the row's AlarmData and position
 * to the given LiveData. It then fills the icon, the two text views, the new badge and a relative
 * send time from the alarm's data. The long j is the time in epoch milliseconds from which the
 * send time is subtracted. Rows whose binding is not an ArticleItemBaseBinding get nothing, not
 * even the listener.
 */
package kr.torrivex.yhnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.binding.ArticleItemBaseBinding;
import app.binding.ArticleItemBinding;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import app.dates.DatesKt;
import java.util.Locale;

public final class AlarmViewBinder extends BindingViewHolder {

    public AlarmViewBinder(ViewDataBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(AlarmData alarmData, int i, List list, long j, MutableLiveData liveData) {
        ViewDataBinding viewBinding = this.binding;
        ArticleItemBaseBinding articleItemBaseBinding = viewBinding instanceof ArticleItemBaseBinding ? (ArticleItemBaseBinding) viewBinding : null;
        if (articleItemBaseBinding == null) {
            return;
        }
        // The listener takes i as the row position here, before i is reused below to hold a
        // drawable resource id, so this line must stay ahead of the switch.
        ArticleClickListener clickListener = new ArticleClickListener(liveData, alarmData, i);
        ArticleItemBinding articleItemBinding = (ArticleItemBinding) articleItemBaseBinding;
        articleItemBinding.clickListener = clickListener;
        // Setting bit 1 of dirtyFlags under the binding's lock, then calling notifyChange and
        // executePendingBindings, makes the new listener take effect immediately rather than on a
        // later frame.
        synchronized (articleItemBinding) {
            articleItemBinding.dirtyFlags |= 1L;
        }
        articleItemBinding.notifyChange();
        articleItemBinding.executePendingBindings();
        String category = alarmData != null && alarmData.data != null ? alarmData.data.getCategory() : null;
        // A missing alarm, missing data or null category all become "", which falls through to the
        // default case.
        if (category == null) {
            category = "";
        }
        switch (category) {
            case "ticket":
                i = R.drawable.ic_alarm_ticket;
                break;
            case "package":
                i = R.drawable.ic_alarm_brand_news;
                break;
            case "reporter":
                i = R.drawable.ic_alarm_subscribed_reporter;
                break;
            case "event":
                i = R.drawable.ic_alarm_event;
                break;
            case "recommend":
                i = R.drawable.ic_alarm_recommed;
                break;
            case "news_recommend":
                i = R.drawable.ic_alarm_news_recommend;
                break;
            default:
                // -1 marks an unknown category, and it makes the icon view clear the image a
                // reused row was showing.
                i = -1;
                break;
        }
        ImageView imageView = articleItemBaseBinding.iconView;
        if (i == -1) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(i);
        }
        articleItemBaseBinding.categoryView.setText(alarmData != null && alarmData.data != null ? alarmData.data.getBody() : null);
        articleItemBaseBinding.titleView.setText(alarmData != null && alarmData.data != null ? alarmData.data.getCategoryName() : null);
        // The badge shows only for items flagged isNew.
        articleItemBaseBinding.newBadgeView.setVisibility((alarmData == null || !alarmData.isNew) ? View.GONE : View.VISIBLE);
        TextView textView = articleItemBaseBinding.timeView;
        String sendAt = alarmData != null && alarmData.data != null ? alarmData.data.getSendAt() : null;
        // sendAt is parsed with milliseconds and a literal Z suffix; if sendAt is null, no parse
        // is attempted and date stays null.
        Date date = sendAt != null ? DatesKt.parseDate(sendAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : null;
        String string;
        // When date is null, elapsed equals j itself, which lands in the over-a-day branch, and
        // the text then becomes null.
        long elapsed = j - (date != null ? date.getTime() : 0L);
        // Thresholds are one day, one hour and one minute in ms. For example, an elapsed time of
        // 5,400,000 ms (90 minutes) takes the hour branch, and TimeUnit truncates it to 1.
        if (elapsed > 86400000L) {
            // Items older than a day show absolute time in the Asia/Seoul zone whatever the device
            // zone is, using the device locale.
            string = date != null ? DatesKt.formatDate(date, "yyyy-MM-dd HH:mm", Locale.getDefault(), TimeZone.getTimeZone("Asia/Seoul")) : null;
        } else if (elapsed >= 3600000L) {
            string = textView.getResources().getString(R.string.alarm_sent_time_hour_format, Long.valueOf(TimeUnit.HOURS.convert(elapsed, TimeUnit.MILLISECONDS)));
        } else if (elapsed >= 60000L) {
            string = textView.getResources().getString(R.string.alarm_sent_time_min_format, Long.valueOf(TimeUnit.MINUTES.convert(elapsed, TimeUnit.MILLISECONDS)));
        } else {
            // Anything under a minute shows the "now" string, including a future sendAt that makes
            // elapsed negative.
            string = textView.getResources().getString(R.string.break_news_time_now);
        }
        textView.setText(string);
    }
}
