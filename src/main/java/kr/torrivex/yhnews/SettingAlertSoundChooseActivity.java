/*
 * Lets the user pick the notification sound from a single-choice list, playing a preview and
 * saving the choice on every tap. onCreate sets up the back button, then setAll reads the saved
 * index, checks the matching row and attaches the click handler. On each tap the handler stops any
 * playing preview, resolves either a bundled raw sound or the system default notification sound,
 * plays it, stores the index and resets the notification channel. The shared ringtone field is
 * stopped on the next tap and in onDestroy, and finish always attaches a result for the caller.
 */
package kr.torrivex.yhnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import kr.torrivex.yhnews.utils.YNAChannel;
import kr.torrivex.yhnews.utils.YNALog;

/**
 * Alert Sound setting Activity
 */
public class SettingAlertSoundChooseActivity extends AppCompatActivity {

    /**
     * Index saved under ALARM_SOUND, where -1 stands for the last row, the system default sound.
     */
    private int mPosition = 0; // 선택된 값
    private Ringtone ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== SettingAlertSoundChooseActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sound_choose);

        // Hardware volume keys adjust the notification stream on this screen, matching the
        // preview's notification usage.
        setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);

        initButtons();
        setAll(this);
    }

    @Override
    public void finish() {
        // Setting the result inside finish covers the back button and every other finish path, so
        // the caller always gets RESULT_OK with FROM set to 3.
        setResult(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if ( ringtone != null && ringtone.isPlaying() ) {
            ringtone.stop();
        }
        super.onDestroy();
    }

    private void setResult(Context _context){
        Intent intent_result = new Intent(_context, SettingAlertActivity.class);
        intent_result.putExtra("FROM", 3);
        setResult(Activity.RESULT_OK, intent_result);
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
     * 본문 항목 시작.
     */
    private void setAll(final Context _context){
        int mInitPosition = (int)SharedData.getSharedData(_context, SharedData.Setting.ALARM_SOUND.name(), 0);
        mPosition = mInitPosition;

        final ListView lv = findViewById(R.id.lv);
        final ArrayAdapter<CharSequence> adapter;

        adapter = new ArrayAdapter<CharSequence>(_context, R.layout.item_push_sound_list, getResources().getStringArray(R.array.alarm_sound_value));
        lv.setAdapter(adapter);
        lv.setBackgroundColor(Color.BLACK);

        lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // A stored -1 maps back to the last row of the adapter, and any other value is used
        // directly as the row index.
        if ( mInitPosition == -1 ) {
            lv.setItemChecked(adapter.getCount()-1, true);
        } else {
            lv.setItemChecked(mInitPosition, true);
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mPosition = position;

                if ( ringtone != null && ringtone.isPlaying()  ) {
                    ringtone.stop();
                }

                Uri notifySound = null;

                // Rows 0 to 6 map by index to a name in alarm_sound_value_file_name, looked up as
                // a raw resource and turned into an android.resource URI; for example, row 2 plays
                // the third file name.
                if (position <= 6 ) { // 기본 사운드 파일은 raw 폴더에서 골라준다.
                    int    resId = getResources().getIdentifier(getResources().getStringArray(R.array.alarm_sound_value_file_name)[mPosition],
                             "raw", getPackageName());
                     notifySound = Uri.parse(String.format("android.resource://%1$s/%2$d", getPackageName(),  resId));
                } else {
                    // Any later row stores -1, so the sound is resolved from the system default
                    // rather than tied to a row index.
                    mPosition = -1;
                    notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }

                ringtone  = RingtoneManager.getRingtone(_context, notifySound);
                ringtone. setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                ringtone.play();

                // The choice is saved before the channel is reset.
                SharedData.saveSharedData(SettingAlertSoundChooseActivity.this, SharedData.Setting.ALARM_SOUND.name(), mPosition);
                YNAChannel.reSetChannel(_context, true); // mPosition에 저장된 사운드로 새로 채널 세팅
            }
        });
    }
}
