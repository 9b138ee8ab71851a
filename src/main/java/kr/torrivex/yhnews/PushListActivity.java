/*
 * Shows the list of received pushes by joining the entries in the local notification table with
 * the push list fetched from the server. Each onResume reloads the local rows. If there are any,
 * the screen sends the request, and the callback merges the two lists, fills the adapter and marks
 * the local rows as read. If there are none, it shows an empty message that depends on whether
 * pushes are turned on. Tapping an item opens the detail screen for that item's CID.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kr.torrivex.yhnews.custom.PushListAdapter;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.model.PushListAPIModel;
import kr.torrivex.yhnews.model.PushModel;
import kr.torrivex.yhnews.net.ApiClient;
import kr.torrivex.yhnews.net.ApiClientAPI;
import kr.torrivex.yhnews.utils.YNAChannel;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNASqlite;

import retrofit2.Call;
import retrofit2.Response;

public class PushListActivity extends AppCompatActivity {

    private PushListAdapter mPushListAdapter = null;
    /**
     * Set in onResume before the request is sent, and read by the callback, so the merge always
     * uses the local rows loaded for the current request.
     */
    private PushModel  mLocalPushModel = null;
    GoToNextDataListener mGoToNextDataListener = new GoToNextDataListener() {
        @Override
        public void onGo1(PushListAPIModel serverPushModel) {
            setDataToAdapter(PushListActivity.this, mLocalPushModel, serverPushModel);
        }

        // A failed or unsuccessful request is ignored here, so the adapter keeps whatever list it
        // showed before.
        @Override
        public void onGo2(String msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== PushListActivity START ============");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_list);

        initButtons();
        initListView(PushListActivity.this);

        // Opening the list clears the posted notifications and resets the launcher badge count to
        // zero.
        YNAControl.clearNotification(PushListActivity.this);
        YNAChannel.setBadgeBroadcast(PushListActivity.this,0);

    }

    @Override
    protected void onResume() {
        super.onResume();

        mLocalPushModel = getLocalPushdata(PushListActivity.this);

        if (mLocalPushModel.getDATA().size() > 0) {
            findViewById(R.id.lay_empty).setVisibility(View.GONE);
            requestPushList(PushListActivity.this, mGoToNextDataListener);
        } else {
            findViewById(R.id.lay_empty).setVisibility(View.VISIBLE);
            checkAndShowMsgEmpty(PushListActivity.this);
        }
    }

    private void initButtons() {
        ImageButton ib_back = findViewById(R.id.ib_back);
        TextView tv_setalarm = findViewById(R.id.tv_setalarm);

        try {
            // The back label is taken from the cached app menu JSON. The code finds the first menu
            // category "1MAINBOTTOM", then the first entry in it with one of the two listed IDs.
            // Missing or malformed data throws, the exception is swallowed, and the layout's
            // default label stays.
            String res = (String) SharedData.getSharedData(getApplicationContext(), "appmenudata", new String());

            Gson gson = new Gson();
            MobileAppMenuModel sdata = gson.fromJson(res, MobileAppMenuModel.class);

            List<MobileAppMenuModel.AppMenus> menusList = sdata.getMOBILE_APP_MENU().getMENUS();
            for (MobileAppMenuModel.AppMenus appmenus : menusList) {
                if (appmenus.getCATEGORY().equals("1MAINBOTTOM")) {
                    List<MobileAppMenuModel.AppGroupMenu> groupmenus = appmenus.getMENU();
                    for ( MobileAppMenuModel.AppGroupMenu offenses : groupmenus ) {
                        if (offenses.getID().equals("9330001") || offenses.getID().equals("0030001")) {
                            ((TextView)findViewById(R.id.tv_back)).setText(offenses.getNAME());
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {}

        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_setalarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PushListActivity.this, SettingAlertActivity.class));
            }
        });

    }

    private void checkAndShowMsgEmpty(Context context) {

        TextView msgEmptyView = findViewById(R.id.tv_empty);
        Button goSettingAlarm = findViewById(R.id.btn_goAlarm);

        // When pushes are off, the empty message points to the alert settings and shows a button
        // that opens them. When pushes are on, only the plain empty message is shown.
        boolean isOn = (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_PUSH.name(), false);
        if (!isOn) {
            goSettingAlarm.setVisibility(View.VISIBLE);
            msgEmptyView.setText(R.string.push_list_msg_goalarm);
            goSettingAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(PushListActivity.this, SettingAlertActivity.class));
                }
            } );
        } else {
            goSettingAlarm.setVisibility(View.GONE);
            msgEmptyView.setText(R.string.push_list_msg_ept);
        }
    }

    private void initListView(Context context) {
        final ListView listview = findViewById(R.id.lv_push);

        mPushListAdapter = new PushListAdapter(context);
        listview.setAdapter(mPushListAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's CID is passed as the target, and startDetailActivity turns it into a
                // URL when it is not one already.
                startDetailActivity( context, mPushListAdapter.getItem(position).getCID() );
            }
        });
    }

    private PushModel getLocalPushdata(Context context) {
        YNASqlite.getInstance(context).singletonOpen();
        PushModel localPushModel = YNASqlite.getInstance(context).selectNotification();
        YNASqlite.getInstance(context).singletonClose();

        return localPushModel;
    }

    /**
     * Keeps only the server entries whose CID matches a local row. The result follows the local
     * order and takes the first server match, so server entries that are not stored locally are
     * dropped. Each kept server object also gets the local read flag written into it. For example,
     * local [A,B] and server [B,C,A] give [A,B].
     */
    private PushListAPIModel margeLocalServerPushData(PushModel localPushModel, PushListAPIModel serverPushModel) {
        PushListAPIModel pushList = new PushListAPIModel();
        List<PushListAPIModel.Data> datalist = new ArrayList<PushListAPIModel.Data>();

        for (int i = 0 ; i < localPushModel.getDATA().size() ; i++) {
            PushModel.Data localdata = localPushModel.getDATA().get(i);

            for (int j=0 ; j < serverPushModel.getDATA().size() ; j++) {
                PushListAPIModel.Data serverdata = serverPushModel.getDATA().get(j);
                if (localdata.getCID().equals(serverdata.getCID())) {

                    serverdata.setIS_READ(localdata.getIS_READ());
                    datalist.add(serverdata);

                    break;
                }
            }
        }

        pushList.setDATA(datalist);
        return pushList;
    }

    private void setDataToAdapter(Context context, PushModel localPushModel, PushListAPIModel serverPushModel) {
        PushListAPIModel margeLSData = margeLocalServerPushData(localPushModel, serverPushModel);
        mPushListAdapter.setDataList(margeLSData.getDATA());
        mPushListAdapter.notifyDataSetChanged();

        //읽은걸로 상태변경
        YNASqlite.getInstance(context).singletonOpen();
        YNASqlite.getInstance(context).updateReadNotification();
        YNASqlite.getInstance(context).singletonClose();
    }

    private void requestPushList(Context context, GoToNextDataListener goToNextListener) {

        YNALog.Log("==> inc requestPushList");

        // The client is built with the QA flag from YNAControl, so the request goes to whichever
        // server that flag selects. The callback is delivered to the listener asynchronously.
        ApiClient client = new ApiClient(YNAControl.isQA(context));
        ApiClientAPI network = client.getRetrofit().create(ApiClientAPI.class);
        retrofit2.Call<PushListAPIModel> call = network.getPushList("AND_PHONE_General_KR", "200");
        call.enqueue(new retrofit2.Callback<PushListAPIModel>() {
            @Override
            public void onResponse(Call<PushListAPIModel> call, Response<PushListAPIModel> response) {
                YNALog.Log("raw ==> : " + response.raw());
                if (response.isSuccessful()) {
                    // A successful response hands its body to onGo1, which merges it and updates
                    // the list. An HTTP error or a network failure goes to onGo2 with a short code
                    // string.
                    goToNextListener.onGo1(response.body());
                } else {
                    goToNextListener.onGo2(" C:3200");
                }
            }

            @Override
            public void onFailure(Call<PushListAPIModel> call, Throwable t) {
                YNALog.Log("==> requestPushList error = " + t.toString());
                goToNextListener.onGo2(" C:3300");
            }
        });
    }

    private void startDetailActivity(Context context, String targetUrl) {

        // Any value that is not a full https URL on one of the listed newsapp hosts is treated as
        // a content ID and appended to the main index URL. For example, "ABC" becomes
        // WEBVIEW_MAIN_INDEX_URL + "/view/ABC".
        if (!Pattern.matches("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))newsapp\\.example/(.*)", targetUrl)) {
            targetUrl = MainActivity.WEBVIEW_MAIN_INDEX_URL + "/view/" + targetUrl;
        }

        Intent i = new Intent(context, NewsDetailActivity.class);
        i.putExtra("GOTO", 3);
        i.putExtra("TARGET_URL_TO_DETAIL", targetUrl);


        // These flags bring an existing NewsDetailActivity to the front, or reuse the one already
        // on top, instead of stacking a new copy.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

    /**
     * onGo1 receives the parsed server list and onGo2 receives an error code string.
     */
    private interface GoToNextDataListener {
        void onGo1(PushListAPIModel serverPushModel);
        void onGo2(String msg);
    }

}
