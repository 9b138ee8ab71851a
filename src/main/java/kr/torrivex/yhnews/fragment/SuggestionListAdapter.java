/*
 * Binds a list of SuggestionListModel.Data rows to recycled item views, each showing a question,
 * its date, its reply state and an expandable answer area. Whether a row is expanded is kept in
 * the row's REPLY_OPEN flag rather than in the view, so recycling does not lose it. openReply
 * expands a row, clears its new icon, records answered rows as read in YNASqlite and scrolls the
 * answer into view. checkNTagOnTab then tells the host activity to drop the tab's new tag once no
 * row is flagged new.
 */
package kr.torrivex.yhnews.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SettingSuggestionActivity;
import kr.torrivex.yhnews.model.SuggestionListModel;
import kr.torrivex.yhnews.utils.YNADisplay;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNASqlite;

/**
 리스트 뷰 아답터
 **/
public class SuggestionListAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private List<SuggestionListModel.Data> mDataList;
    /**
     * Must be a SettingSuggestionActivity, since checkNTagOnTab casts it to call setNewTagOnTab.
     * It is also the context for YNASqlite.
     */
    private Activity mAct = null;
    private ListView mParentListView = null;
    private String mTargetSeq = null;
    private Context mContext = null;

    /**
     생성자

     @param act 컨택스트
     **/
    public SuggestionListAdapter(Activity act, Context context, ListView parentListView) {
        super();
        mInflater = LayoutInflater.from(context);
        mAct = act;
        mContext = context;
        mParentListView = parentListView;
    }

    /**
     아이템 갯수

     @return
     **/
    public int getCount() {
        // Without a list the adapter reports no rows, so it can be attached before setDataList;
        // getItem and setView have no such check.
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    /**
     아이템 정보

     @param position 아이템 포지션
     @return
     **/
    public SuggestionListModel.Data getItem(int position) {
        return mDataList.get(position);
    }

    /**
     아이템 아이디

     @param position
     @return
     **/
    public long getItemId(int position) {
        // Every row reports id 0; nothing here looks rows up by id.
        return 0;
    }

    /**
     아이템 뷰 생성

     @param position    아이템 포지션
     @param convertView null
     @param parent      뷰를 포함한 상위
     @return 리스트에 출력할 뷰
     **/
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v = convertView;
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.item_suggestion_answer, null);  /*아이템 화면 설정*/
            v.setTag(holder);

            // 아이템 내부 UI 설정
            holder.lay_question = (LinearLayout) v.findViewById(R.id.lay_question);
            holder.tv_date = (TextView) v.findViewById(R.id.tv_date);
            holder.tv_question = (TextView) v.findViewById(R.id.tv_question);
            holder.iv_more = (ImageView) v.findViewById(R.id.iv_more);
            holder.tv_answer_state = (TextView) v.findViewById(R.id.tv_answer_state);
            holder.ll_answer = (LinearLayout) v.findViewById(R.id.lv_answer);
            holder.iv_new_icon = (ImageView) v.findViewById(R.id.iv_new_icon);
            holder.tv_reply_q_content = (TextView) v.findViewById(R.id.tv_reply_q_content);
            holder.tv_reply_date = (TextView) v.findViewById(R.id.tv_reply_date);
        } else {
            // A recycled view carries the previous row's state, which is why setView sets text,
            // visibility and icon in every branch.
            holder = (ViewHolder) v.getTag();
        }

        setView(holder, position);
        return v;
    }

    private void setView(final ViewHolder holder, int position) {
        final SuggestionListModel.Data data = mDataList.get(position);

        // Keeps only the date part of the stored timestamp.
        String regDate = YNAFormatter.formattedDate(data.getREGIST_DATETIME(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

        // 게시글 등록 날자
        holder.tv_date.setText(regDate);
        // 게시글 내용
        holder.tv_question.setText(data.getCOMMENT_BODY());

        // 답변 여부
        if (data.getREPLY_YN().equals("Y")) {
            // 답변 있음
            holder.tv_answer_state.setText("답변 있음");
            holder.tv_answer_state.setTextColor(YNADisplay.getColor(mContext, R.color.text_0068d1));
            // 답변 내용 표시
            holder.tv_reply_q_content.setText(data.getREPLY_BODY());
            // 답변 날자
            String replyDate = YNAFormatter.formattedDate(data.getREPLY_DATETIME(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

            holder.tv_reply_date.setText(replyDate);

            // The target row is forced open once, which also sets REPLY_OPEN. Later binds follow
            // the REPLY_OPEN flag.
            if (data.getSEQ().equals(mTargetSeq)) {
                // While no target is set, equals(null) is false for every row. Only rows with
                // REPLY_YN Y are compared, so an unanswered target row is never forced open.
                mTargetSeq = null;
                openReply(data, holder, position);
                checkNTagOnTab();
            } else if(data.isREPLY_OPEN()) {
                openReply(data, holder, position);
            }else {
                // Collapsing explicitly here resets a recycled view that last showed an expanded
                // row.
                holder.ll_answer.setVisibility(View.GONE);
                holder.iv_more.setImageResource(R.drawable.ic_btn_dropdown);
            }

        } else {
            holder.tv_answer_state.setText("답변 없음");
            holder.tv_answer_state.setTextColor(YNADisplay.getColor(mContext, R.color.text_666666));

            if(data.isREPLY_OPEN()) {
                openReply(data, holder, position);
            }else {
                holder.ll_answer.setVisibility(View.GONE);
                holder.iv_more.setImageResource(R.drawable.ic_btn_dropdown);
            }

            // Unanswered rows can still be expanded; they show this placeholder and no reply date.
            holder.tv_reply_q_content.setText("답변 준비중입니다.");
            holder.tv_reply_date.setText("");

        }

        if (data.iS_NEW_ICON() == false) {
            holder.iv_new_icon.setVisibility(View.GONE);
        } else {
            holder.iv_new_icon.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind so it captures this row's data and holder, not those
        // of the row the view showed before.
        holder.lay_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ll_answer.isShown()) {
                    data.setREPLY_OPEN(false);
                    holder.ll_answer.setVisibility(View.GONE);
                    holder.iv_more.setImageResource(R.drawable.ic_btn_dropdown);
                } else {
                    openReply(data, holder, position);
                    checkNTagOnTab();
                }
            }
        });
    }

    /**
     * Returns at the first row still flagged new. Only when no row is flagged, including when the
     * list is empty, is the host told to hide the tab's new tag.
     */
    private void checkNTagOnTab() {
        for (SuggestionListModel.Data data : mDataList) {
            if (data.iS_NEW_ICON()) {
                return;
            }
        }

        ( (SettingSuggestionActivity) mAct ).setNewTagOnTab(false);
    }

    private void openReply(final SuggestionListModel.Data data, final ViewHolder holder, final int position) {
        // Read before REPLY_OPEN is set, so the scroll below runs only when the row goes from
        // closed to open, not when an open row is rebound.
        final boolean wasOpen = data.isREPLY_OPEN();
        // 답변 클릭시 N아이콘 제거
        data.set_NEW_ICON(false);
        data.setREPLY_OPEN(true);
        mDataList.get(position).set_NEW_ICON(false);
        mDataList.get(position).setREPLY_OPEN(true);
        // 답변 영역 익스펜드
        holder.ll_answer.setVisibility(View.VISIBLE);
        holder.iv_more.setImageResource(R.drawable.ic_btn_dropup);
        holder.iv_new_icon.setVisibility(View.GONE);
        // 읽은 답변 SQLite에 저장
        if (data.getREPLY_YN().equals("Y")) {
            // Only answered rows are recorded as read, and the shared instance is opened and
            // closed around each insert.
            YNASqlite.getInstance(mAct).singletonOpen();
            YNASqlite.getInstance(mAct).insertReadSuggestion(data.getSEQ());
            YNASqlite.getInstance(mAct).singletonClose();
        }

        // 펼쳐진 답변이 하단 리스트 아이템과 겹칠시 스크롤 바로 내리기
        if (mParentListView != null && !wasOpen) {
            // Posting defers the check until the list has laid out the expanded answer, so its
            // height and the last visible position are current.
            mParentListView.post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls only when this row, counted with header views, is at or below the
                    // last visible position. Example: no headers, position 4, last visible 4. With
                    // 5 rows it is the last row, so the answer area's height goes to
                    // smoothScrollByOffset; with more rows the list scrolls to position 5.
                    if (mParentListView.getLastVisiblePosition() <= (position + mParentListView.getHeaderViewsCount())) {
                        if (position == mParentListView.getCount() - 1) {
                            mParentListView.smoothScrollByOffset(holder.ll_answer.getHeight());
                        } else {
                            mParentListView.smoothScrollToPosition(position + 1);
                        }
                    }

                }
            });
        }
    }

    /**
     리스트 항목 뷰 홀더
     **/
    static class ViewHolder {
        /**
         * Holds a row's child views, found once when the row is inflated and stored as the view's
         * tag.
         */
        LinearLayout lay_question = null;
        TextView tv_date = null;
        TextView tv_question = null;
        ImageView iv_more = null;
        TextView tv_answer_state = null;
        LinearLayout ll_answer;
        ImageView iv_new_icon;
        TextView tv_reply_q_content;
        TextView tv_reply_date;
    }

    /**
     * Keeps the caller's list itself and does not notify the list. It belongs before setAdapter,
     * or needs a notifyDataSetChanged call afterwards.
     */
    public void setDataList(List<SuggestionListModel.Data> data) {
        mDataList = data;
    }

    /**
     * Matched against each row's SEQ while binding and cleared at the first match.
     */
    public void setTargetSeq(String seq) {
        mTargetSeq = seq;
    }
}
