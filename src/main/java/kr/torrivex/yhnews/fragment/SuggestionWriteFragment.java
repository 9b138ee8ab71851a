package kr.torrivex.yhnews.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SettingSuggestionActivity;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNAToast;

/**
 * Form for writing a suggestion, with a live count of the characters typed.
 */
public class SuggestionWriteFragment extends Fragment {
	EditText et_content;
	private TextView tv_cnt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_suggestion_write, container, false);

		initView(view);

		return view;
	}

	private void initView(View v) {
		// 입력 문자열 카운터 텍스트 뷰 설정
		tv_cnt = (TextView) v.findViewById(R.id.tv_img_cnt);

		// 입력 에디트 텍스트 설정
		et_content = (EditText) v.findViewById(R.id.et_content);
		// 입력 스트링 변경 리스너 설정
		et_content.addTextChangedListener(watcherContent);

		// 게시글 저장
		v.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the 3-minute check reports a recent suggestion, only the toast is shown and
				// nothing is sent. Otherwise the host, which must be SettingSuggestionActivity,
				// receives the EditText itself and reads its text. Empty text skips the check, so
				// the host refuses it without taking the 3-minute slot.
				boolean isDelay = et_content.getText().toString().trim().length() > 0
						&& new YNAControl().isSuggestionDelay3min(getActivity());
				if (isDelay) {
					YNAToast.showNegative(getActivity(), "'의견보내기'는 3분 내에 1건만 작성하실 수 있습니다.");
					return;
				}

				((SettingSuggestionActivity) getActivity()).requestSuggestionInsert(
						(SettingSuggestionActivity) getActivity(),
						((SettingSuggestionActivity) getActivity()).getAppData(),
						et_content
				);
			}
		});
	}




	// 에디트 텍스트에서 글자가 변경되었을때
	TextWatcher watcherContent = new TextWatcher() {
		String text = null;

		public void afterTextChanged(Editable s) {}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			text = s.toString();
		}
		// Shows the full length of the text on every change, deletions included. The count is in
		// UTF-16 units, so one emoji typically counts as 2.
		public void onTextChanged(CharSequence s, int start, int end, int count) {
			// 전체 입력 문자를 가져옴.
			text = s.toString();

			// 입력 문자열 길이 표시
			tv_cnt.setText(Integer.toString(text.length()));
		}
	};
}
