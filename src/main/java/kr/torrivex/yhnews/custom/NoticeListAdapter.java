/*
 * Supplies notice rows to an AdapterView. setDataList provides the list and setLastRegDate
 * provides a cutoff time. getView fills each row with the title, the date part of its registration
 * time, and a "new" icon shown only when that time is after the cutoff. Neither setter notifies
 * observers, so the caller decides when the list redraws.
 */
package kr.torrivex.yhnews.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.model.NoticeModel;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNALog;

public class NoticeListAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater inflater;
    private List<NoticeModel.Data> mNoticeList;
    /**
     * Cutoff in milliseconds; while it stays 0, any notice whose parsed registration time is above
     * 0 shows the new icon.
     */
    private long mLastRegDate = 0;

    public NoticeListAdapter(Context context) {
        mContext = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reports no rows until setDataList has supplied a list, so getView and getItem are not
        // reached before then.
        return mNoticeList == null ? 0 : mNoticeList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated and its child views are looked up once. Recycled rows reuse the
        // holder stored in their tag and skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notice_list, null);
            holder = new ListViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_datetime = convertView.findViewById(R.id.tv_datetime);
            holder.iv_new = convertView.findViewById(R.id.iv_new);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        setText(mContext, holder.tv_title, holder.tv_datetime, mNoticeList, position);
        setNewTag(holder.iv_new, mNoticeList, mLastRegDate, position);

        return convertView;
    }

    @Override
    public NoticeModel.Data getItem(int position) {
        return mNoticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setDataList(List<NoticeModel.Data> noticeList) {
        // Keeps the caller's list itself, not a copy, so later changes to it show up on the next
        // redraw.
        mNoticeList = noticeList;
    }

    private void setText(Context context, TextView titleView, TextView timeView, List<NoticeModel.Data> noticeList, int position) {

        NoticeModel.Data noticeData = noticeList.get(position);

        titleView.setText(noticeData.getTITLE());

        // For a value in the yyyy-MM-dd HH:mm:ss pattern, the first ten characters are the date
        // part. A null or shorter string throws here, and the row shows empty text instead.
        try {
            String date = noticeData.getREGIST_DATETIME().substring(0, 10);
            timeView.setText(date);
        } catch (Exception e) {
            timeView.setText("");
        }
    }

    private void setNewTag(ImageView newTagView, List<NoticeModel.Data> itemList, long mLastRegDate, int position) {

        // Parses the same registration string to milliseconds so it can be compared with the
        // cutoff.
        long regDate = YNAFormatter.dateToMilisecond("yyyy-MM-dd HH:mm:ss", itemList.get(position).getREGIST_DATETIME());

        YNALog.Log("lastRegDate = " + mLastRegDate);
        YNALog.Log("regDate = " + regDate);

        // A notice registered exactly at the cutoff counts as seen; only strictly later times show
        // the icon. INVISIBLE keeps the icon's space, so the row layout does not shift.
        if (mLastRegDate >= regDate) {
            newTagView.setVisibility(View.INVISIBLE);
        } else {
            newTagView.setVisibility(View.VISIBLE);
        }
    }

    public void setLastRegDate(long regDate) {
        mLastRegDate = regDate;
    }

    /*
     * ViewHolder
     */
    private class ListViewHolder {
        TextView tv_title = null;
        TextView tv_datetime = null;
        ImageView iv_new = null;
    }
}
