/*
 * Shows a doctor's introduction and areas of expertise, passed in through the starting Intent,
 * with a back action in the title bar. onCreate finds the views first and only then lets
 * parseIntentBundle fill the text view, so the order of those two calls matters.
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
public class DoctorIntroduceActivity extends EBBaseActivity implements View.OnClickListener {


     private CustomTitleBar titleBar;
     private TextView noticeTextView;
     private String notice;
     private String expert;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_doctor_introduce);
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
                 // Either extra may be missing; an empty or absent value is replaced by fixed
                 // placeholder text, and with no extras at all the text view keeps its layout
                 // content.
                 notice = bundle.getString("introduce");
                 expert = bundle.getString("data");
                 noticeTextView.setText(String.format("简介：%s\n\n擅长：%s",
                         TextUtils.isEmpty(notice) ? "暂无填写医生简介" : notice,
                         TextUtils.isEmpty(expert) ? "暂无填写擅长领域" : expert));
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
             // Only the left title-bar button is handled; it closes the screen.
             case R.id.title_bar_left:
                 finish();
                 break;
             default:
                 break;
         }
     }
 }
