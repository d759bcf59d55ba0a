/*
 * Single-line editor shared by the doctor-name and team-name screens. Any non-null "type" extra
 * switches the title and hint to team-name mode; otherwise the screen edits the doctor's name. The
 * static helpers pack name and type into an intent and start the screen for a result, and
 * confirming returns the trimmed text under "name" with RESULT_OK.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

/**
 * 个人资料-我的医生名-编辑
 *
 */
public class ProfileEditNameActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private CustomEditText logName_et;
    private String text;
    /**
     * Serves both as the field hint and as the message shown when input is empty, so team-name
     * mode changes both.
     */
    private String hint="请输入姓名";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        initView();
        parseIntentBundle();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                text=bundle.getString("name");
                // Only null versus non-null matters; the value of type is never read.
                if (bundle.getString("type") != null) {
                    //表示操作 团队名称
                    hint="请输入团队名称";
                    titleBar.setTitle("团队名称");
                }
                logName_et.getEditText().setHint(hint);
                // Empty or "0" leaves the field blank under the hint.
                if(!TextUtils.isEmpty(text) && !"0".equals(text)){
                    logName_et.getEditText().setText(text);
                    logName_et.getEditText().setSelection(text.length());
                }
            }
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar)findViewById(R.id.common_titleBar);
        logName_et = (CustomEditText)findViewById(R.id.logname_et);
        titleBar.setTitleClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:{
                if (!isFinishing()) { finish(); }
                break;
            }
            case R.id.title_bar_right:{
                String name = logName_et.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    // Reuses the mode-specific hint as the error message.
                    showDialog(hint);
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

    /**
     * 姓名
     * @param activity
     * @param name
     */
    public static void startActivityForResult(final Context activity, String name,String type ,int requestCode) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("name",name);
        intentClass.addString("type",type);
        intentClass.bindIntent(activity, ProfileEditNameActivity.class);
        ActivityHelper.startActivityForResult(requestCode, intentClass);
    }

    /**
     * Same as the Context version but bound to a Fragment, with the same extras and requestCode.
     */
    public static void startActivityForResult(final Fragment activity, String name,String type ,int requestCode) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("name",name);
        intentClass.addString("type",type);
        intentClass.bindIntent(activity, ProfileEditNameActivity.class);
        ActivityHelper.startActivityForResult(requestCode, intentClass);
    }
}
