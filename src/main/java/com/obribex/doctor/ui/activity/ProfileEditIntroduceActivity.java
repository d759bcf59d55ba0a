/*
 * Edits the doctor's introduction in an emoji-capable field. The screen prefills it from the
 * "name" extra and, on confirm, returns the trimmed non-empty text under "name" with RESULT_OK.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.EmojiconEditText;
import com.obribex.doctor.R;

/**
 * 个人资料-医生简介-编辑
 */
public class ProfileEditIntroduceActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private EmojiconEditText noticeEditText;
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_introduce);
        // Views must exist before parseIntentBundle fills them.
        initView();
        parseIntentBundle();
    }

    private void initView() {
        titleBar = (CustomTitleBar)findViewById(R.id.common_titleBar);
        noticeEditText = (EmojiconEditText) findViewById(R.id.notice_et);
        titleBar.setTitleClick(this);
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The "" default covers a missing or null value, so text.length() below cannot hit
                // null.
                text=bundle.getString("name", "");
                noticeEditText.setText(text);
                noticeEditText.setSelection(text.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:{
                if (!isFinishing()) { finish(); }
                break;
            }
            case R.id.title_bar_right:{
                String name = noticeEditText.getText().toString().trim();
                // Whitespace-only input counts as empty and keeps the screen open.
                if (TextUtils.isEmpty(name)) {
                    showDialog("请输入医生简介内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // The result key "name" matches the key the screen was opened with.
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }
}
