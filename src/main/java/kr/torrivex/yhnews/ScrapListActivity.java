/*
 * Shows the user's saved scraps. Scrap ids are read from the local SQLite store in the chosen
 * order, joined into one comma-separated string and sent to the server. The parsed reply reaches
 * the adapter through mGoToNextDataListener. mScrapAdapter, mIsDeleteMode,
 * mIsAllSelect_InDeleteMode and mIsDesc are shared by the edit toggle, the sort toggle, the
 * select-all and delete buttons and the row click handler. Any of these actions that changes the
 * stored scraps or their order ends by calling requestScrapContent again. A row tap opens the
 * detail screen with the scrap's CID as either a full URL or a path.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kr.torrivex.yhnews.custom.ScrapListAdapter;
import kr.torrivex.yhnews.dialog.TwoBtnDialog;
import kr.torrivex.yhnews.model.ScrapModel;
import kr.torrivex.yhnews.net.ApiClient;
import kr.torrivex.yhnews.net.ApiClientAPI;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNASqlite;
import kr.torrivex.yhnews.utils.YNAToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScrapListActivity extends AppCompatActivity {
    /**
     * Holds the shown data list and the list of CIDs checked for deletion. It is created in
     * setListView and must exist before the first request, since the listener writes into it.
     */
    private ScrapListAdapter mScrapAdapter;
    // 편집 모드 (삭제 체크 할수 있는 )
    private boolean mIsDeleteMode = false;
    // 삭제모드에서 전체 선택여부
    private boolean mIsAllSelect_InDeleteMode = false;
    // 최신순 New desc true , 과거순 old asc false;
    private boolean mIsDesc = true;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== ScrapListActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrap_list);

        // setListView must run before requestScrapContent: with no stored ids the request calls
        // onGo2("EMPTY") synchronously, and that uses mScrapAdapter.
        initButtons();
        setListView(this);
        requestScrapContent(this, mIsDesc, mGoToNextDataListener);
        setBottomButtons(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YNALog.Log("onNewIntent ScrapListActivity ACTIVITY INC.");
        // Reloads the list with the current sort order when an existing instance of this activity
        // receives a new intent.
        requestScrapContent(this, mIsDesc, mGoToNextDataListener);
    }

    /**
     * ListView 셋팅
     *
     * @param context 컨텍스트
     */
    private void setListView(final Context context) {
        ListView listView = findViewById(R.id.lv_scrap);
        mScrapAdapter = new ScrapListAdapter(context);
        mScrapAdapter.setDeleteBtn(findViewById(R.id.btn_delete));
        listView.setAdapter(mScrapAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While in delete mode a tap does not open the detail page.
                if (mIsDeleteMode) return;
                // The click position indexes the adapter's data list directly, so it matches the
                // order last passed to setDataList.
                ScrapModel data = (ScrapModel) mScrapAdapter.getDataList().get(position);
                YNALog.Log("==> CRAP CLICK data.getCID() = "+data.getCID());
                startDetailActivity(context , data.getCID());

            }
        });

    }

    /**
     * 편집 전체선택 삭제 정렬 버튼 구성
     */
    private void initButtons() {
        ImageButton btn_back = findViewById(R.id.ib_back);
        TextView btn_edit = findViewById(R.id.tv_edit);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        // 편집 모드 전환
        btn_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each toggle resets the select-all flag and the bottom button labels. It then
                // pushes the new mode to the adapter so the rows redraw.
                mIsDeleteMode = !mIsDeleteMode;
                if (mIsDeleteMode) {
                    btn_edit.setText("완료");
                    findViewById(R.id.lay_bottom).setVisibility(View.VISIBLE);
                } else {
                    btn_edit.setText("편집");
                    findViewById(R.id.lay_bottom).setVisibility(View.GONE);
                }
                // 하단 버튼 셋팅
                mIsAllSelect_InDeleteMode = false;
                ((Button) findViewById(R.id.btn_all_select)).setText("전체선택");
                ((TextView) findViewById(R.id.btn_delete)).setText("삭제");
                // 어댑터에 편집 모드를 반영하고 리스트를 갱신한다.
                mScrapAdapter.setDeleteMode(mIsDeleteMode);
                mScrapAdapter.notifyDataSetChanged();

            }
        });
        // 최신순 과거순
        findViewById(R.id.lay_align).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A sort change refetches the whole list rather than reordering it locally,
                // because the order comes from getAllScrapCID(desc).
                mIsDesc = !mIsDesc;
                if (mIsDesc) {
                    ((TextView) findViewById(R.id.tv_align)).setText("최신순");
                } else {
                    ((TextView) findViewById(R.id.tv_align)).setText("과거순");
                }
                requestScrapContent(ScrapListActivity.this, mIsDesc, mGoToNextDataListener);
            }
        });


    }

    private void setBottomButtons(Context context) {
        final Button allSeclectBtn = findViewById(R.id.btn_all_select);
        final Button deleteBtn = findViewById(R.id.btn_delete);
        allSeclectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press checks every row and relabels the button to deselect; the next
                // press clears all checks.
                mIsAllSelect_InDeleteMode = !mIsAllSelect_InDeleteMode;
                if (mIsAllSelect_InDeleteMode) {
                    allSeclectBtn.setText("전체해제");
                    Do_AllSelect_inDelete();
                } else {
                    allSeclectBtn.setText("전체선택");
                    Do_NonSelect_inDelete();
                }
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the adapter's own check list. The confirm handler below keeps this same
                // reference.
                final ArrayList<String> delCheckList = mScrapAdapter.getDelCheckList();
                // With nothing checked, only a toast is shown and no dialog opens.
                if (delCheckList.size() == 0) {
                    YNAToast.showNegative(ScrapListActivity.this, "선택된 항목이 없습니다.");

                } else {
                    TwoBtnDialog dialog = new TwoBtnDialog();
                    dialog.showDialog(context, "알림", delCheckList.size() + " 건을 삭제하시겠습니까?",
                            getString(R.string.delete),
                            getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.hideDialog();
                                    // Deletion must finish before the reload, because
                                    // requestScrapContent reads the remaining ids back from
                                    // SQLite. If every scrap was removed, the reload takes the
                                    // EMPTY path.
                                    deleteScrapChecked(context, delCheckList);
                                    requestScrapContent(ScrapListActivity.this, mIsDesc, mGoToNextDataListener);

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.hideDialog();
                                }
                            });
                }
            }
        });
    }

    /**
     * 선택된 스크랩 아이템 삭제
     *
     * @param context 컨텍스트
     * @param list    삭제할 cid list
     */
    private void deleteScrapChecked(Context context, ArrayList<String> list) {
        // The store is opened once around the whole loop and closed after the last delete, not
        // once for each CID.
        YNASqlite.getInstance(context).singletonOpen();
        for (String cid : list) {
            YNALog.Log("==> DELETE SCRAP CID = "+cid);
            YNASqlite.getInstance(context).deleteScrap(cid);
        }
        YNASqlite.getInstance(context).singletonClose();
        YNAToast.show(ScrapListActivity.this, "스크랩된 항목을 삭제하였습니다.");
    }

    /**
     * Clears the adapter's check list and refills it with each CID in display order, then redraws.
     * For example, with 5 rows the delete button reads "삭제 5".
     */
    private void Do_AllSelect_inDelete() {
        ArrayList<String> delCheckList = mScrapAdapter.getDelCheckList();
        List<ScrapModel> dataList = mScrapAdapter.getDataList();
        delCheckList.clear();
        for (ScrapModel d : dataList) {
            delCheckList.add(d.getCID());
        }

        // 선택된 항목 셋팅 및 리스트 다시 셋팅
        mScrapAdapter.setDelCheckList(delCheckList);
        mScrapAdapter.notifyDataSetChanged();
        // 아래 삭제 버튼의 카운트 변경 설정해준다.
        ((TextView) findViewById(R.id.btn_delete)).setText("삭제 " + dataList.size());
    }

    /**
     * Empties the check list in place and resets the delete button label to carry no count.
     */
    private void Do_NonSelect_inDelete() {
        ArrayList<String> delCheckList = mScrapAdapter.getDelCheckList();
        delCheckList.clear();
        // 선택된 항목 셋팅 및 리스트 다시 셋팅
        mScrapAdapter.setDelCheckList(delCheckList);
        mScrapAdapter.notifyDataSetChanged();
        // 아래 삭제 버튼의 카운트 변경 설정해준다.
        ((TextView) findViewById(R.id.btn_delete)).setText("삭제");

    }

    /**
     * onGo1 delivers a parsed model with data. onGo2 reports an outcome code: "EMPTY" for no
     * scraps, "" for a failed or unsuccessful request, null for a reply that could not be parsed.
     */
    private interface GoToNextDataListener {
        void onGo1(ScrapModel model);

        void onGo2(String err);
    }

    GoToNextDataListener mGoToNextDataListener = new GoToNextDataListener() {
        public void onGo1(ScrapModel model) {
            // Replaces the whole displayed list with the server's data in the order the server
            // returned it.
            mScrapAdapter.setDataList(model.getDATA());
            mScrapAdapter.notifyDataSetChanged();
        }

        public void onGo2(String err) {
            // Only "EMPTY" changes the screen; "" and null leave the current list as it was.
            if (err != null && err.equals("EMPTY")) {
                mScrapAdapter.setDataList(new ArrayList<>());
                mScrapAdapter.notifyDataSetChanged();
                // For an empty result, the empty message is shown and the sort, edit and bottom
                // controls are hidden.
                findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
                findViewById(R.id.lay_align).setVisibility(View.GONE);
                findViewById(R.id.tv_edit).setVisibility(View.GONE);
                findViewById(R.id.lay_bottom).setVisibility(View.GONE);
            }
        }
    };


    /**
     * Loads scrap ids from SQLite, ordered newest first when desc is true. It then fetches their
     * content and reports through the listener, either synchronously for no ids or later from the
     * network callback.
     */
    private void requestScrapContent(final Context context, boolean desc ,final GoToNextDataListener goToNextDataListener) {
        YNALog.Log("==> inc requestScrapContent");
        YNASqlite.getInstance(context).singletonOpen();
        List<String> CidList =  YNASqlite.getInstance(context).getAllScrapCID(desc);
        YNASqlite.getInstance(context).singletonClose();

        // Each non-empty id is appended with a leading comma. For example, ["a", "", "b"] becomes
        // ",a,b", and the first character is then cut to give "a,b".
        String cidString = "";
        for(String cid : CidList){
            if(!cid.equals("")){
                cidString = cidString + ","+cid;
            }
        }

        if (!cidString.equals("")) {
            cidString = cidString.substring(1);
        }

        // With no usable ids, no request is made and the empty state is reported at once.
        if (cidString.equals("")){
            goToNextDataListener.onGo2("EMPTY");
            return;
        }
        // API Request Start
        ApiClient retrofitString = new ApiClient(YNAControl.isQA(context));
        ApiClientAPI apiClient = retrofitString.getRetrofitString().create(ApiClientAPI.class);
        Call<String> res = apiClient.getScrapContent(cidString);
        // The request runs asynchronously. On Android, Retrofit delivers these callbacks on the
        // main thread by default, so the listener can update views directly.
        res.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                YNALog.Log("raw ==> : " + response.raw());
                if (response.isSuccessful()){
                    String responString = response.body();
                    // A successful response with a null body triggers no listener call, so the
                    // list stays unchanged.
                    if(responString!=null){
                        try {
                            ScrapModel model = new Gson().fromJson(responString , ScrapModel.class);
                            // A parsed reply with an empty DATA list is treated the same as having
                            // no scraps.
                            if(model.getDATA().size()==0){
                                //먼가 에러 인데.. Empty 이다
                                goToNextDataListener.onGo2("EMPTY");
                            }else{
                                goToNextDataListener.onGo1(model);
                            }
                        }catch (Exception e){
                            // Any parse failure, including a null model, is reported as null, and
                            // the list stays unchanged.
                            goToNextDataListener.onGo2(null);
                            return;
                        }

                    }


                }else{
                    // A non-2xx response is reported as "", and the list stays unchanged.
                    goToNextDataListener.onGo2("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                YNALog.Log("==> requestPushList error = " + t.toString());
                // Network or conversion failures are also reported as "", so the list stays
                // unchanged.
                goToNextDataListener.onGo2("");
            }
        });

    }
    /**
     * 디테일 페이지 이동
     * @param context
     */

    private void startDetailActivity(Context context, String URL_PART) {
        // A value matching one of the listed news hosts is used as the target URL unchanged. Any
        // other value is treated as a path. For example, "abc" becomes WEBVIEW_MAIN_INDEX_URL +
        // "/view/abc".
        String targetUrl = "";
        Pattern p = Pattern.compile("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))news\\.example/(.*)");
        if (p.matcher(URL_PART).matches()) {
            targetUrl = URL_PART;
        } else {
            targetUrl = MainActivity.WEBVIEW_MAIN_INDEX_URL + "/view/" + URL_PART;
        }
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // GOTO 3 and the target URL are passed to NewsDetailActivity as extras.
        intent.putExtra("GOTO", 3);
        intent.putExtra("TARGET_URL_TO_DETAIL", targetUrl);
        // These flags bring an existing detail instance forward instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * intent 호출 발생시 결과. 하위 액티비티에서 이 페이지까지 알림
     * 스크랩 다른페이지 이동시 이렇게 결과를 보내서 처리를 다한다.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Only RESULT_OK results that carry data are handled. GOTO 1 reloads the list, GOTO 2
            // forwards the result to this activity's caller and closes, and GOTO 3 opens the given
            // URL in the detail screen.
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() == null) return;
                YNALog.Log("ActivityResultLauncher SCRAP ACTIVITY INC.");
                int intentCode = result.getData().getIntExtra("GOTO", 0);
                if (intentCode == 1) {
                    // 목록 갱신
                    requestScrapContent(ScrapListActivity.this, mIsDesc, mGoToNextDataListener);

                } else if (intentCode == 2) {
                    // 결과를 그대로 상위 액티비티로 넘기고 종료
                    String targetUrl = result.getData().getStringExtra("URL");
                    // A forward without a URL is ignored, so this screen stays open.
                    if (targetUrl == null) return;
                    Intent intent = new Intent();
                    // Every extra of the child's result, including GOTO and URL, is copied into
                    // this activity's own result.
                    intent.putExtras(result.getData());
                    setResult(RESULT_OK, intent);
                    finish();

                } else if (intentCode == 3) {

                    String detailPageUrl = result.getData().getStringExtra("URL");
                    // A missing URL ends handling without opening anything.
                    if (detailPageUrl == null) return;
                    startDetailActivity(ScrapListActivity.this , detailPageUrl);


                }
            }
        } // onActivityResult
    }); // callback

}
