/*
 * Binds saved articles to rows of a list view and keeps a list of the CIDs picked for deletion.
 * The caller supplies data with setDataList, switches delete mode with setDeleteMode and may
 * register a text view as the delete button. getView shows each row's check box from the mode and
 * checks it when the row's CID is in the delete list. Neither setter redraws, so the caller must
 * call notifyDataSetChanged. Leaving delete mode empties the list in place, so read
 * getDelCheckList before switching off.
 */
package kr.torrivex.yhnews.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.torrivex.yhnews.model.ScrapModel;
import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNAImage;

/**
 * Saved articles. In delete mode each row has a check box; tapping a row checks or unchecks its
 * CID in the delete list, and the delete button shows how many are checked.
 */
public class ScrapListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<ScrapModel> mDataList = new ArrayList<>();
    private ArrayList<String> mDelCheckList = new ArrayList<>();
    private boolean mIsDeleteMode = false;
    private TextView mDeleteBtn;

    public ScrapListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null data list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ScrapModel getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the article.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when there is no recycled row, and a recycled row still holds
            // another article's views, so every view below is reset on each bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scrap_list, parent, false);
        }
        ScrapModel data = mDataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.getTITLE());
        // DATETIME comes as yyyyMMddHHmm...; shown as a date
        String date = data.getDATETIME();
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(
                date != null && date.length() >= 8 ? YNAFormatter.formattedDate(date.substring(0, 8), "yyyyMMdd", "yyyy.MM.dd") : "");
        ImageView thumb = convertView.findViewById(R.id.iv_thumb);
        // Visibility is set in both branches because a recycled row may come from a row with or
        // without an image.
        if (data.getIMG() == null || data.getIMG().isEmpty()) {
            thumb.setVisibility(View.GONE);
        } else {
            thumb.setVisibility(View.VISIBLE);
            YNAImage.setImage(mContext, YNAImage.getImageReplacePath(data.getIMG(), "_T2"), thumb);
        }

        CheckBox check = convertView.findViewById(R.id.cb_delete);
        check.setVisibility(mIsDeleteMode ? View.VISIBLE : View.GONE);
        // The check state is set on every bind, also outside delete mode, from membership of this
        // row's CID.
        check.setChecked(mDelCheckList.contains(data.getCID()));
        if (mIsDeleteMode) {
            // The listener captures this row's data, so each bind installs a fresh one for the
            // article now shown.
            convertView.setOnClickListener(v -> {
                // The CID is added only when absent, so the list never holds duplicates. Example:
                // with 2 checked, tapping a third makes 3 and the button shows the label followed
                // by 3; a second tap brings it back to 2.
                if (mDelCheckList.contains(data.getCID())) mDelCheckList.remove(data.getCID());
                else mDelCheckList.add(data.getCID());
                if (mDeleteBtn != null) {
                    mDeleteBtn.setText(mDelCheckList.isEmpty() ? "삭제" : "삭제 " + mDelCheckList.size());
                }
                // Redrawing updates the check box to the new state.
                notifyDataSetChanged();
            });
        } else {
            // the list view's own item click opens the article
            convertView.setOnClickListener(null);
            // Setting a listener made the row clickable, and a clickable row takes the tap before
            // the list view's item click, so both are undone here.
            convertView.setClickable(false);
        }
        return convertView;
    }

    public void setDeleteBtn(TextView deleteBtn) {
        mDeleteBtn = deleteBtn;
    }

    public void setDataList(List<ScrapModel> dataList) {
        mDataList = dataList;
        // New data starts with nothing checked, so no CID from the previous data stays selected.
        mDelCheckList.clear();
    }

    public List<ScrapModel> getDataList() {
        return mDataList;
    }

    public ArrayList<String> getDelCheckList() {
        return mDelCheckList;
    }

    public void setDelCheckList(ArrayList<String> delCheckList) {
        // The given list object itself is kept, so later toggles and clears change the caller's
        // list too.
        mDelCheckList = delCheckList;
    }

    public void setDeleteMode(boolean deleteMode) {
        mIsDeleteMode = deleteMode;
        // Clearing acts on the same list object that getDelCheckList returned.
        if (!deleteMode) mDelCheckList.clear();
    }
}
