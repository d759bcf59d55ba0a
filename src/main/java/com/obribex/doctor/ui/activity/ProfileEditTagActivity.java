/*
 * Edits a short achievement text capped at 10 characters. The screen prefills it from the "name"
 * extra, and confirming returns the trimmed non-empty text under "name" with RESULT_OK.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

/**
 * 获得成就
 *
 */
public class ProfileEditTagActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private CustomEditText logName_et;
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);
        initView();
        // parseIntentBundle runs after initView, so the length filter is already in place when the
        // prefill is set.
        parseIntentBundle();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                text=bundle.getString("name");
                if(TextUtils.isEmpty(text)||"0".equals(text)){
                    logName_et.getEditText().setHint("请填写您的获得成就(十个字)");
                }else{
                    logName_et.getEditText().setText(text);
                    int len = text.length();
                    // The length filter also truncates text passed to setText; a 15-character
                    // value is cut to 10, so the cursor is clamped to 10 to stay inside the field.
                    logName_et.getEditText().setSelection(len<=10?len:10);
                }

            }
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar)findViewById(R.id.common_titleBar);
        logName_et = (CustomEditText)findViewById(R.id.logname_et);

        // Caps typed and pasted input at 10 characters.
        logName_et.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // When the extra is empty or "0", parseIntentBundle later replaces this hint; this text
        // remains only when no bundle is present.
        logName_et.getEditText().setHint("请以十个字数简要填写您获得的成就");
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
                // Whitespace-only input counts as empty and keeps the screen open with a dialog.
                if (TextUtils.isEmpty(name)) {
                    showDialog("请输入成就~");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
