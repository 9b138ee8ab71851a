/*
 * Lets the user choose between default, dark and light themes through three tappable rows with
 * image-based radio indicators. initRadioButton reads the value saved under darkmode_setting,
 * marks the matching row through checkRadioBtn, and attaches one click listener to all three rows.
 * Each click updates the indicators and saves the chosen DarkModeSetting name. The listener then
 * reads the value back and passes it to YNADarkMode.applyTheme.
 */
package kr.torrivex.yhnews;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import kr.torrivex.yhnews.utils.YNADarkMode;
import kr.torrivex.yhnews.utils.YNALog;

/**
 * No result is returned to the caller; the choice takes effect through the saved preference and
 * applyTheme.
 */
public class SettingDarkModActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== SettingDrakModActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_darkmod);

        initButtons();
        initRadioButton();
    }

    /**
     * button initialization.
     */
    private void initButtons(){
        ImageButton ib_btn_back = (ImageButton)findViewById(R.id.ib_back);
        ib_btn_back.setOnClickListener(new View.OnClickListener() { // 닫기
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * DESIGN SETTING
     */
    private void initRadioButton(){

        RelativeLayout rl_check_1 = (RelativeLayout)findViewById(R.id.rl_check_1);
        RelativeLayout rl_check_2 = (RelativeLayout)findViewById(R.id.rl_check_2);
        RelativeLayout rl_check_3 = (RelativeLayout)findViewById(R.id.rl_check_3);

        // SettingFontSizeActivity reads this same key to theme its web preview.
        String key = "darkmode_setting";
        String themeColor = (String)SharedData.getSharedData(this, key, SharedData.DarkModeSetting.DEFAULT_MODE.name());

        // Any stored value other than DEFAULT_MODE or DARK_MODE, including LIGHT_MODE, selects the
        // third row.
        if ( themeColor.equals(SharedData.DarkModeSetting.DEFAULT_MODE.name()) ) {
            checkRadioBtn(0); // Default
        } else if ( themeColor.equals(SharedData.DarkModeSetting.DARK_MODE.name()) ) {
            checkRadioBtn(1); // Dark
        } else {
            checkRadioBtn(2); // Light
        }

        View.OnClickListener mClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Each row id picks an index and an enum name. Indexes 0, 1 and 2 match rb1, rb2
                // and rb3 in checkRadioBtn.
                switch (view.getId()) {
                    case R.id.rl_check_1:
                        checkRadioBtn( 0); // Default
                        SharedData.saveSharedData(SettingDarkModActivity.this, key, SharedData.DarkModeSetting.DEFAULT_MODE.name());
                        break;
                    case R.id.rl_check_2:
                        checkRadioBtn( 1); // Dark
                        SharedData.saveSharedData(SettingDarkModActivity.this, key, SharedData.DarkModeSetting.DARK_MODE.name());
                        break;
                    case R.id.rl_check_3:
                        checkRadioBtn( 2);
                        SharedData.saveSharedData(SettingDarkModActivity.this, key, SharedData.DarkModeSetting.LIGHT_MODE.name());
                        break;
                }

                YNALog.Log("themeColor !!!!!!!!!!!");

                // The theme is applied from the stored value rather than from the case that ran,
                // so a click from any other view still reapplies the saved theme.
                String key = "darkmode_setting";
                String themeColor = (String)SharedData.getSharedData(SettingDarkModActivity.this, key, SharedData.DarkModeSetting.DEFAULT_MODE.name());
                YNADarkMode.applyTheme(themeColor);
            }
        };

        rl_check_1.setOnClickListener(mClickListener);
        rl_check_2.setOnClickListener(mClickListener);
        rl_check_3.setOnClickListener(mClickListener);
    }

    /**
     * Check
     */
    private void checkRadioBtn(final int _pos){

        // Resets all three indicators to unchecked, then marks only the one at _pos. A _pos
        // outside 0 to 2 leaves all three unchecked.
        ImageView rb1 = (ImageView)findViewById(R.id.rb1);
        ImageView rb2 = (ImageView)findViewById(R.id.rb2);
        ImageView rb3 = (ImageView)findViewById(R.id.rb3);

        rb1.setImageResource(R.drawable.ic_btn_radio_un);
        rb2.setImageResource(R.drawable.ic_btn_radio_un);
        rb3.setImageResource(R.drawable.ic_btn_radio_un);

        if ( _pos == 0) {
            rb1.setImageResource(R.drawable.ic_btn_radio);
        } else if (_pos == 1) {
            rb2.setImageResource(R.drawable.ic_btn_radio);
        } else if (_pos == 2) {
            rb3.setImageResource(R.drawable.ic_btn_radio);
        }
    }
}
