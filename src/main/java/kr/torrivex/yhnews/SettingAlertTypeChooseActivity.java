/*
 * Shows one switch per PushType, each loaded from a saved boolean, and returns the enabled types
 * to the caller when the screen closes. setLocalDataUI finds the switches by the ids sw1, sw2 and
 * so on in PushType order and fills mSwitchList. It also attaches a shared listener that refuses
 * to let the last checked switch turn off. finish builds a semicolon-separated string that starts
 * with NOTICE;ETC and adds the name of each checked type, then returns it with FROM set to 2.
 */
package kr.torrivex.yhnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNAToast;

/**
 * PUSH TYPE SETTING Activity
 */
public class SettingAlertTypeChooseActivity extends AppCompatActivity {

    /**
     * Holds the switches in PushType order, so index i matches PushType.values()[i].
     */
    private final ArrayList<Switch> mSwitchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== SettingAlertTypeChooseActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push_choose);

        initButtons();
        setLocalDataUI(this);
    }

    /**
     * 버튼 초기화
     */
    private void initButtons(){
        ImageButton ib_btn_back = findViewById(R.id.ib_back);
        ib_btn_back.setOnClickListener(new View.OnClickListener() { // 닫기
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Handling EventListeners.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            // Counts the checked switches after the change; a count of zero means this change
            // turned off the last one.
            float checked_cnt = 0;

            for (int i = 0; i < mSwitchList.size(); i++ ) {
                checked_cnt += (mSwitchList.get(i).isChecked() ? 1 : 0);
            }

            if ( checked_cnt > 0 ) {

            } else { // Force Checked
                // Re-checking the toggled switch (b is false here) keeps at least one type
                // selected. The re-check fires this listener again, now with a count of 1.
                compoundButton.setChecked(!b);
                YNAToast.show(SettingAlertTypeChooseActivity.this, getString(R.string.alert_must_select));
            }


        }
    };

    /**
     * Configure Saved datas on page.
     */
    private void setLocalDataUI(final Context _context){
        mSwitchList.clear();

        String swName;

        for ( int i = 0; i < SharedData.PushType.values().length; i++ ) {
            // Ids follow the pattern sw1 to swN, so the layout needs one switch per PushType. Each
            // switch's tag is its preference key.
            swName = "sw" + (i+1);
            Switch sw = (Switch)findViewById(getResources().getIdentifier(swName, "id", getPackageName()));
            // The listener is attached before setChecked, so restoring a saved true runs it too.
            // An unchanged state does not fire it.
            sw.setOnCheckedChangeListener(checkedChangeListener);
            mSwitchList.add(sw);

            if ((boolean)SharedData.getSharedData(_context, sw.getTag().toString(), false)) {
                sw.setChecked(true);
            } else {
                sw.setChecked(false);
            }
        }
    }

    @Override
    public void finish() {
        setResult(this);
        super.finish();
    }

    private void setResult(Context _context){

        // If the list does not hold one switch per PushType, no result is set.
        if ( mSwitchList.size() != SharedData.PushType.values().length ) return;

        // NOTICE and ETC are always included. For example, with only the second switch checked the
        // result is NOTICE;ETC; followed by the second PushType name.
        StringBuilder push_type_string = new StringBuilder("NOTICE;ETC");

        for (int i = 0; i < mSwitchList.size(); i++) {
            if (mSwitchList.get(i).isChecked()) {
                push_type_string.append(";").append(SharedData.PushType.values()[i]);
            }
        }

        Intent intent_result = new Intent(_context, SettingAlertActivity.class);
        intent_result.putExtra("FROM", 2); // PushType
        intent_result.putExtra("PushTypeDATA", push_type_string.toString());
        YNALog.Log("!!!!! 1");
        setResult(Activity.RESULT_OK, intent_result);
    }
}
