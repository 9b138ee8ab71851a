/*
 * Shows the user's submitted suggestions and their replies in a ListView driven by
 * SuggestionListAdapter. The adapter is handed the host activity's mSuggetionListData list itself,
 * so row state it changes lands in that list. The host's clearNewReplyPopupData runs when the view
 * is built, and its clearNewTag runs when the fragment is destroyed.
 */
package kr.torrivex.yhnews.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SettingSuggestionActivity;

public class SuggestionAnswerFragment extends Fragment {
    private SuggestionListAdapter mSuggestionListAdapter = null;
    private Context mContext = null;
    /**
     * Set only by the one-argument constructor. A fragment recreated through the empty constructor
     * has no target and opens no row by itself.
     */
    private String mTargetSeq = null;

    /** The form the fragment manager uses when it recreates the fragment. */
    public SuggestionAnswerFragment() {
    }

    public SuggestionAnswerFragment(String targetSeq) {
        mTargetSeq = targetSeq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_suggestion_answer, container, false);

        // The fragment must be placed in a container view; a null container throws here.
        mContext = container.getContext();

        setListView(view);

        // Exceptions are swallowed, so a host of another type skips this step. The cast in
        // setListView has no such guard.
        try{
            ( (SettingSuggestionActivity) getActivity() ).clearNewReplyPopupData();
        }catch (Exception e){}

        return view;
    }

    @Override
    public void onDestroy() {
        try{
            ( (SettingSuggestionActivity) getActivity() ).clearNewTag();
        }catch (Exception e){}

        super.onDestroy();
    }

    /*
        등록된 게시글 리스트 화면 설정
     */
    private void setListView(View view) {
        ListView lv = (ListView) view.findViewById(R.id.lv);

        mSuggestionListAdapter = new SuggestionListAdapter(getActivity(), mContext, lv);
        mSuggestionListAdapter.setDataList(((SettingSuggestionActivity) getActivity()).mSuggetionListData);
        if(mTargetSeq != null && !mTargetSeq.equals("")) {
            mSuggestionListAdapter.setTargetSeq(mTargetSeq);
        }

        lv.setAdapter(mSuggestionListAdapter);
    }

}
