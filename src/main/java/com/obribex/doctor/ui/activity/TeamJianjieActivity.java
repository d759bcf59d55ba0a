/*
 * Edits or displays a team's introduction text. The launchers put the current text under "name"
 * and, for two of them, an edit flag under "BUNDLE_SERIALIZABLE". parseIntentBundle fills the
 * editor and either locks it or wires the Save button. Save returns the trimmed text under "name"
 * with RESULT_OK.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class TeamJianjieActivity extends EBBaseActivity {


    @BindView(R.id.tuandui_jianjie_et)
    EditText tuanduiJianjieEt;
    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitlebar;
    /**
     * Incoming introduction text; it stays null when the extras carry no "name".
     */
    private String text = null;
    private String hint = "请输入团队简介";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamjianjie);
        // If the intent has no extras, parseIntentBundle returns early, so no hint, no text and no
        // Save listener are set.
        parseIntentBundle();
    }


    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        text = bundle.getString("name");
        // The flag defaults to true, so the Context launcher, which never adds it, opens the
        // editor editable.
        boolean isEdit= bundle.getBoolean("BUNDLE_SERIALIZABLE",true);
        tuanduiJianjieEt.setHint(hint);
        if (!TextUtils.isEmpty(text)) {
            tuanduiJianjieEt.setText(text);
            // Places the cursor after the existing text so typing appends to it.
            tuanduiJianjieEt.setSelection(text.length());
        }

        // Read-only mode disables the field and hides Save, leaving no way to return a result.
        if(!isEdit){
            tuanduiJianjieEt.setEnabled(false);
            commonTitlebar.getB_right().setVisibility(View.GONE);
        }else{
            commonTitlebar.getB_right().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed text is checked, so input of only spaces counts as empty and shows
                    // the hint as a dialog instead of returning.
                    String jianjie = tuanduiJianjieEt.getText().toString().trim();
                    if (TextUtils.isEmpty(jianjie)) {
                        showDialog(hint);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("name", jianjie);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * No edit flag is added here, so the screen opens editable.
     */
    public static void startActivityForResult(Context context,String name,int requestCode){
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString("name",name);
        mIntentClass.bindIntent(context, TeamJianjieActivity.class);
        ActivityHelper.startActivityForResult(requestCode,mIntentClass);
    }
    /**
     * Launches from a fragment so the result is delivered there; isEdit decides whether Save is
     * available.
     */
    public static void startActivityForResult(Fragment fragment,String name,int requestCode,boolean isEdit){
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString("name",name);
        mIntentClass.addBoolean("BUNDLE_SERIALIZABLE",isEdit);
        mIntentClass.bindIntent(fragment, TeamJianjieActivity.class);
        ActivityHelper.startActivityForResult(requestCode,mIntentClass);
    }
    /**
     * Opens read-only with no result expected, by passing the edit flag as false.
     */
    public static void startActivity(Context context,String name){
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString("name",name);
        mIntentClass.addBoolean("BUNDLE_SERIALIZABLE",false);
        mIntentClass.bindIntent(context, TeamJianjieActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }
}
