/*
 * Shows a doctor's notice text, passed in through the starting Intent under the "notice" extra,
 * with a back action in the title bar. initViews finds the text view before parseIntentBundle
 * writes to it.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

@SuppressLint("HandlerLeak")
public class DoctorNoticeActivity extends EBBaseActivity implements View.OnClickListener {


     private CustomTitleBar titleBar;
     private TextView  noticeTextView;
     private String notice;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_doctor_notice);
         initViews();
         parseIntentBundle();
     }


     /**
      * 解析intent传过来的参数。
      */
     private void parseIntentBundle() {
         Intent intent = getIntent();
         if(intent != null){
             Bundle bundle = intent.getExtras();
             if(bundle != null){
                notice = bundle.getString("notice");
                 // An empty or missing notice shows fixed placeholder text; with no extras at all,
                 // the layout's own text stays.
                 noticeTextView.setText(TextUtils.isEmpty(notice) ? "该医生暂时没有发布信息" : notice);
             }
         }
     }


     private void initViews() {
         titleBar = (CustomTitleBar)findViewById(R.id.common_titleBar);
         titleBar.setTitleClick(this);

         noticeTextView = (TextView)findViewById(R.id.notice_content_tv);
     }

     @Override
     public void onClick(View v) {
         switch (v.getId()) {
             // Only the left title-bar button is handled; it finishes the activity.
             case R.id.title_bar_left:
                 finish();
                 break;
             default:
                 break;
         }
     }
 }
