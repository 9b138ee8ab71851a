/*
 * Lists notices fetched from a URL taken from the cached config and marks entries against the time
 * of the previous visit. onCreate sets up the adapter and then, only when the cached config
 * parses, sends an asynchronous Retrofit request whose outcome goes to mGoToNextDataListener. On
 * success the listener gives the adapter the previously stored "last_notice_date" before the data,
 * then overwrites that key with the current time, which is the value the settings list compares
 * notice times against. Tapping a row serializes that notice to JSON and opens the detail screen.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import kr.torrivex.yhnews.custom.NoticeListAdapter;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.model.NoticeModel;
import kr.torrivex.yhnews.net.ApiClient;
import kr.torrivex.yhnews.net.ApiClientAPI;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNALog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SettingNoticeListActivity extends AppCompatActivity {


    //variable
    private NoticeListAdapter mNoticeListAdapter = null;

    /**
     * Receives the request outcome. On error nothing happens and the list keeps whatever it showed
     * before.
     */
    GoToNextDataListener mGoToNextDataListener = new GoToNextDataListener() {
        @Override
        public void onNoticeLoaded(NoticeModel data) {
            //(1). 마지막 등록 날짜 받고
            //(2). 변수로 전달
            //(3). 데이터 뿌리고
            //(4). 현재 일시로 갱신
            long last_date = (long) SharedData.getSharedData(SettingNoticeListActivity.this, "last_notice_date", new Long((long) 0L));
            mNoticeListAdapter.setLastRegDate(last_date);
            mNoticeListAdapter.setDataList(data.getDATA());
            mNoticeListAdapter.notifyDataSetChanged();
            // Epoch milliseconds, the same key SettingListActivity compares the notice REGTIME
            // against.
            SharedData.saveSharedData(SettingNoticeListActivity.this, "last_notice_date", System.currentTimeMillis());
        }

        @Override
        public void onNoticeError(String errorMsg) {

        }
    };

    //==============================================================
    //region Override Methods

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        YNALog.Log("==>===================== NoticeListActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notice_list);

        MobileAppMenuModel.MobileAppConfig config = getAppData();
        initButtons();
        initListView(this);
        // Without a parsable config there is no URL, so no request is made and the list stays
        // empty.
        if (config != null) {
            requestNoticeList(this, config, mGoToNextDataListener);
        }

    }

    // endregion Override Methods
    //==============================================================


    //==============================================================
    // region private method
    private void initButtons() {
        //img_back
        ImageButton img_back = (ImageButton) findViewById(R.id.ib_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private MobileAppMenuModel.MobileAppConfig getAppData(){
        String appMenuData = (String) SharedData.getSharedData(getApplicationContext(), "appmenudata", new String());
        Gson gson = new Gson();
        MobileAppMenuModel data;
        try{
            data = gson.fromJson(appMenuData, MobileAppMenuModel.class);
        }catch (Exception err){
            return null;
        }

        return data == null ? null : data.getMOBILE_APP_CONFIG();
    }

    private void initListView(Context context) {
        ListView lv = (ListView) findViewById(R.id.lv_notice);
        mNoticeListAdapter = new NoticeListAdapter(context);
        lv.setAdapter(mNoticeListAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NoticeModel.Data data = mNoticeListAdapter.getItem(position);
                Gson gson = new Gson();
                // The detail screen parses this string back into NoticeModel.Data.
                String sendData = gson.toJson(data);

                Intent intent = new Intent(SettingNoticeListActivity.this, SettingNoticeDetailActivity.class);
                intent.putExtra("DATA", sendData);
                startActivity(intent);
                // Moves the adapter's comparison date to the current time and redraws, so every
                // row is re-evaluated against that new date.
                mNoticeListAdapter.setLastRegDate(System.currentTimeMillis());
                mNoticeListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestNoticeList(Context context, MobileAppMenuModel.MobileAppConfig config, GoToNextDataListener goToNextDataListener){
        YNALog.Log("==> inc requestNoticeList");

        // String.replace substitutes every "{APPCODE}" placeholder in the configured URL with the
        // app_code string resource.
        String url = config.getVARIABLE_URL().getNOTICE_LIST().replace("{APPCODE}", getString(R.string.app_code));
        boolean isQA = YNAControl.isQA(context);
        // The QA flag is passed to ApiClient, which builds the Retrofit instance used for this
        // call.
        ApiClient apiClient = new ApiClient(isQA);
        Retrofit retrofit = apiClient.getRetrofitString();
        ApiClientAPI apiClientAPI = retrofit.create(ApiClientAPI.class);

        Call<String> call = apiClientAPI.getNoticeData(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                YNALog.Log("raw ==> : " + response.raw());
                // The error codes differ by cause: " C:3200" covers a non-2xx response, a null
                // body or a network failure, and " C:4200" covers a body that Gson throws on.
                if(response.isSuccessful()){
                    String noticeListData = response.body();
                    if(noticeListData == null){
                        goToNextDataListener.onNoticeError(" C:3200");
                        return;
                    }
                    Gson gson = new Gson();
                    NoticeModel noticeModel;
                    try{
                        noticeModel = gson.fromJson(noticeListData, NoticeModel.class);
                    }catch (Exception err){
                        goToNextDataListener.onNoticeError(" C:4200");
                        return;
                    }
                    goToNextDataListener.onNoticeLoaded(noticeModel);
                }else{
                    goToNextDataListener.onNoticeError(" C:3200");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                goToNextDataListener.onNoticeError(" C:3200");
            }
        });
    }

    /**
     * Retrofit on Android delivers enqueue callbacks on the main thread, so these methods can
     * update the adapter directly.
     */
    private interface GoToNextDataListener {

        void onNoticeLoaded(NoticeModel data);
        void onNoticeError(String errorMsg);
    }
    // endregion private method
    //==============================================================


}
