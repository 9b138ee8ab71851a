package kr.torrivex.yhnews.custom;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.model.PushListAPIModel;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNAImage;
import kr.torrivex.yhnews.utils.YNALog;

/**
 * Push history rows grouped by day. A date header appears on the first row of each day, so the
 * list must already be ordered with same-day items next to each other.
 */
public class PushListAdapter extends BaseAdapter {

    Context mContext = null;
    LayoutInflater inflater;
    List<PushListAPIModel.Data> mPushList;

    /**
     * These only decide header visibility. All rows share a single layout.
     */
    private static final int VIEW_TYPE_GROUP_START = 0;
    private static final int VIEW_TYPE_GROUP_NON_START = 1;

    public PushListAdapter(Context context) {
        mContext = context;
        // item_push_list's SimpleDraweeView needs Fresco set up before it is inflated.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext(), null, null, false);
        }
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mPushList == null ? 0 : mPushList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder = null;
        View view = convertView;
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = inflater.inflate(R.layout.item_push_list, null);

            holder = new ListViewHolder();
            holder.tv_header_date = view.findViewById(R.id.tv_header_date);
            holder.tv_section = view.findViewById(R.id.tv_section);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.cv_image = view.findViewById(R.id.cv_image);
            holder.iv_image = view.findViewById(R.id.iv_image);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_shar_count = view.findViewById(R.id.tv_shar_count);
            holder.iv_new = view.findViewById(R.id.iv_new);
            view.setTag(holder);
        } else {
            holder = (ListViewHolder) view.getTag();
        }

        int type = VIEW_TYPE_GROUP_NON_START;

        // Position 0 always starts a group. isNewGroup reads position - 1, so it is never called
        // for 0.
        if (position == 0) {
            type = VIEW_TYPE_GROUP_START;
        } else {
            if (isNewGroup(mPushList, position)) {
                type = VIEW_TYPE_GROUP_START;
            } else {
                type = VIEW_TYPE_GROUP_NON_START;
            }
        }

        setHeader(type, holder.tv_header_date, mPushList, position);
        setThum(mContext, holder.cv_image, holder.iv_image, mPushList, position);
        setText(mContext, holder.tv_section, holder.tv_title, holder.tv_time, holder.tv_shar_count, mPushList, position);
        setNewTag(holder.iv_new, mPushList, position);

        return view;
    }

    @Override
    public PushListAPIModel.Data getItem(int position) {
        return mPushList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setDataList(List<PushListAPIModel.Data> pushList) {
        mPushList = pushList;
    }

    private void setHeader(int type, TextView headerView, List<PushListAPIModel.Data> pushList, int position) {
        if (type == VIEW_TYPE_GROUP_START) {
            headerView.setVisibility(View.VISIBLE);
            // DATETIME starts with yyyyMMdd, and characters 8 to 12 are HHmm.
            String date = pushList.get(position).getDATETIME().substring(0, 8);
            String formattedDate = YNAFormatter.formattedDate(date, "yyyyMMdd", "yyyy.MM.dd");
            String day = "";
            // Matches only when getToday returns the same yyyyMMdd form. Today's header is
            // labelled "(오늘)" instead of a weekday.
            if (date.equals(YNAFormatter.getToday())) {
                //오늘
                day = "(오늘)";
                formattedDate += day;
            } else {
                // If the weekday lookup fails, the header shows the formatted date without a
                // suffix.
                try {
                    day = "(" + YNAFormatter.getDateDay(Integer.parseInt(date.substring(0, 4)),
                            Integer.parseInt(date.substring(4, 6)), Integer.parseInt(date.substring(6, 8)), "E") + "요일)";
                    formattedDate += day;
                } catch (Exception e) {
                    YNALog.Log(e.toString());
                }
            }
            headerView.setText(formattedDate);
        } else {
            // Hidden with GONE so that a recycled row that was a group start does not keep its
            // header or its space.
            headerView.setVisibility(View.GONE);
        }
    }

    private void setThum(Context context, CardView cardView, SimpleDraweeView imageView, List<PushListAPIModel.Data> itemList, int position) {

        String imageUrl = itemList.get(position).getIMG();

        // Only null hides the image. An empty URL still shows the card.
        if (imageUrl == null) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            // With focus-crop scaling, this anchors the crop at the top centre of the image.
            PointF focusPoint = new PointF(0.5f, 0f);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setActualImageFocusPoint(focusPoint);
            String path = YNAImage.getImageReplacePath(imageUrl, "_T2");
            imageView.setImageURI(Uri.parse(path));
        }
    }

    private void setText(Context context, TextView sectionView, TextView titleView, TextView timeView, TextView shareView, List<PushListAPIModel.Data> itemList, int position) {

        PushListAPIModel.Data pushData = itemList.get(position);

        try {
            // ACTION "R" and "W" get fixed labels. Other rows show the first ';'-separated section
            // name. If anything here throws, for example on a null ACTION, the whole SECTION_NAME
            // is shown.
            if (itemList.get(position).getACTION().equals("R")) {
                sectionView.setText("이 시각 예시통신");
            } else if (itemList.get(position).getACTION().equals("W")) {
                sectionView.setText("주말 픽");
            } else {
                sectionView.setText(pushData.getSECTION_NAME().split(";")[0]);
            }
        } catch (Exception e) {
            sectionView.setText(pushData.getSECTION_NAME());
        }

        titleView.setText(pushData.getTITLE());

        try {
            // For example, "1230" from characters 8 to 12 becomes "12:30". A shorter or null value
            // leaves the time blank.
            String time = pushData.getDATETIME().substring(8, 12);
            String formattedTime = YNAFormatter.formattedDate(time, "HHmm", "HH:mm");
            timeView.setText(formattedTime);
        } catch (Exception e) {
            timeView.setText("");
        }

        try {
            int shares = pushData.getSHARES();
            // Zero shares shows a "not yet shared" label instead of a count.
            if (shares == 0) {
                shareView.setText("공유전");
            } else {
                shareView.setText("공유 " + shares);
            }
        } catch (Exception e) {
            shareView.setText("");
        }
    }

    private void setNewTag(ImageView newTagView, List<PushListAPIModel.Data> itemList, int position) {
        String isRead = itemList.get(position).getIS_READ();

        // Only exactly "N" shows the unread marker. Any other value hides it.
        if (isRead.equals("N")) {
            newTagView.setVisibility(View.VISIBLE);
        } else {
            newTagView.setVisibility(View.GONE);
        }
    }

    /*
     * 이전 아이템과 현재 아이템의 날짜가 다른지 확인
     */
    private boolean isNewGroup(List<PushListAPIModel.Data> pushList, int position) {

        boolean result = false;

        // Only the first 8 characters, the day, are compared, so items at different times on the
        // same day stay in one group. position must be at least 1.
        String date1 = pushList.get(position - 1).getDATETIME().substring(0, 8);
        String date2 = pushList.get(position).getDATETIME().substring(0, 8);

        if (!date1.equals(date2)) {
            return true;
        }

        return result;
    }

    /*
     * ViewHolder
     */
    private class ListViewHolder {
        TextView tv_header_date = null;

        TextView tv_section = null;
        TextView tv_title = null;
        SimpleDraweeView iv_image = null;
        TextView tv_time = null;
        TextView tv_shar_count = null;
        ImageView iv_new = null;
        CardView cv_image = null;
    }
}
