/*
 * Edits a practice code. The screen prefills the field from the "name" extra and, on confirm,
 * returns the trimmed text under the same "name" key with RESULT_OK.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

/**
 * 执业编码
 *
 */
public class ProfileEditCodeActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private CustomEditText logName_et;
    private String  text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        // initView must come first, because parseIntentBundle writes into logName_et.
        initView();
        parseIntentBundle();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                text=bundle.getString("name");
                // A value of "0" is treated the same as no value and shows the hint instead.
                if(TextUtils.isEmpty(text)||"0".equals(text)){
                    logName_et.getEditText().setHint("请填写执业编码");
                }else{
                    logName_et.getEditText().setText(text);
                    // Places the cursor after the prefilled text.
                    logName_et.getEditText().setSelection(text.length());
                }
            }
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar)findViewById(R.id.common_titleBar);
        titleBar.getEtv_title().setText("执业编码");
        logName_et = (CustomEditText)findViewById(R.id.logname_et);
        titleBar.setTitleClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.title_bar_right:
                String name = logName_et.getEditText().getText().toString().trim();
                // Empty or whitespace-only input keeps the screen open with a dialog.
                if (TextUtils.isEmpty(name)) {
                    showDialog("请输入职业编码~");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // The caller reads the result under the same "name" key it passed in.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
