/*
 * Lets the doctor choose which control-panel grid entries are shown, using five switches bound to
 * the keys "0" to "4". SettingUtil's stored set holds the keys of hidden entries.
 * checkSelectStatus loads that set and sets each switch to on when its key is absent. Toggling a
 * switch changes only the in-memory set, and goBack writes it back through SettingUtil before
 * finishing, which TBControlActivity then reads on resume.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

import java.util.Set;

@SuppressLint("HandlerLeak")
public class TBControlMoreActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomSwitchView followUpSwitchView;
    private CustomSwitchView noticeSwitchView;
    private CustomSwitchView addSwitchView;
    private CustomSwitchView caseSwitchView;
    private CustomSwitchView serviceSwitchView;
    private CustomTitleBar titleBar;
    /**
     * Keys of entries to hide; a key in the set means its switch is off. Changes stay in memory
     * until goBack saves them.
     */
    private Set<String> switchSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincontrol_more);

        initViews();
        // Listeners are attached before switch states are set, and switchSet is assigned inside
        // checkSelectStatus before any setChecked call, so any listener that setChecked fires
        // finds the set ready.
        checkSelectStatus();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        noticeSwitchView = (CustomSwitchView) findViewById(R.id.switch_notice_view);
        addSwitchView = (CustomSwitchView) findViewById(R.id.switch_add_view);
        caseSwitchView = (CustomSwitchView) findViewById(R.id.switch_case_view);
        serviceSwitchView = (CustomSwitchView) findViewById(R.id.switch_service_view);
        followUpSwitchView = (CustomSwitchView) findViewById(R.id.follow_up_view);

        // Each switch maps to the key that TBControlActivity parses before the "|": notice 0, add
        // 1, follow-up 2, case 3, service 4.
        noticeSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cacheSet("0", isChecked);
            }
        });
        addSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cacheSet("1", isChecked);
            }
        });
        followUpSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cacheSet("2", isChecked);
            }
        });
        caseSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cacheSet("3", isChecked);
            }
        });
        serviceSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cacheSet("4", isChecked);
            }
        });
    }

    /**
     * Turning a switch on removes its key (entry shown); turning it off adds the key (entry
     * hidden). Repeating the same state leaves the set unchanged.
     */
    private void cacheSet(String key, boolean value) {
        if (value) {
            if (switchSet.contains(key)) {
                switchSet.remove(key);
            }
        } else {
            if (!switchSet.contains(key)) {
                switchSet.add(key);
            }
        }
    }

    private void goBack() {
        // When nothing is hidden, one empty-string entry is added before saving, so the stored set
        // is never empty; that entry matches none of the keys "0" to "4".
        if (switchSet.isEmpty()) {
            switchSet.add("");
        }
        // This is the only place the changes are saved, so leaving by any path other than goBack
        // discards them.
        SettingUtil.setSwitchSet(switchSet);
        finish();
    }

    private void checkSelectStatus() {
        // Switch state is the inverse of set membership; for example, a set {"3"} turns only the
        // case switch off.
        switchSet = SettingUtil.getSwitchSet();
        noticeSwitchView.setChecked(!switchSet.contains("0"));
        addSwitchView.setChecked(!switchSet.contains("1"));
        followUpSwitchView.setChecked(!switchSet.contains("2"));
        caseSwitchView.setChecked(!switchSet.contains("3"));
        serviceSwitchView.setChecked(!switchSet.contains("4"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key saves the same way as the title bar's left button.
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                goBack();
                break;
        }
    }

}
