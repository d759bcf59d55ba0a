/*
 * Lets a doctor complete a profile: the hospital row opens a city and hospital picker, the title
 * row opens a wheel popup of titles from a string array, the tag row opens a tag editor, and a
 * note field takes free text. Picker results come back through onActivityResult, which stores the
 * chosen hospital in a field and writes names into the rows' right-hand text views. The right
 * title-bar button submits, and doUpdate reads the hospital field and the title and note views
 * into one modify request. The popup and its wheel live in fields so the OK handler and
 * dismissPopupWindow reach the current instance.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.EmojiconEditText;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBHospital;
import com.lidroid.xutils.http.RequestParams;

public class ProfilePerfectActivity extends EBBaseActivity implements View.OnClickListener{

    private CustomTitleBar titleBar;

    private CustomProfileView profile_provice_view,profile_hospital_view,profile_clinic_view,profile_tag_view;

    /**
     * Set only from picker results and null until one returns; doUpdate then sends hospitalId 0.
     */
    private EBHospital hospital;

    private EmojiconEditText noticeEditText;

    private String proviceName;

    private String hosVision = "";

    /**
     * Request codes that onActivityResult matches; the province and hospital rows both start their
     * picker with RETURN_EDIT_PROVICE.
     */
    private static final int RETURN_EDIT_TAG = 1004;

    private static final int RETURN_EDIT_PROVICE = 1005;

    private static final int RETURN_EDIT_HOSPITAL = 1006;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilemy_perfect);
        initViews();
    }

    /**
     * Looks up the title bar and the four profile rows and routes all their clicks to onClick; it
     * must run after setContentView, since findViewById reads the inflated layout.
     */
    private void initViews(){
        titleBar = (CustomTitleBar)this.findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        profile_provice_view = (CustomProfileView)this.findViewById(R.id.profile_provice_view);
        profile_hospital_view = (CustomProfileView)this.findViewById(R.id.profile_hospital_view);
        profile_clinic_view = (CustomProfileView)this.findViewById(R.id.profile_clinic_view);
        profile_tag_view = (CustomProfileView)this.findViewById(R.id.profile_tag_view);
        profile_provice_view.setOnClickListener(this);
        profile_hospital_view.setOnClickListener(this);
        profile_clinic_view.setOnClickListener(this);
        profile_tag_view.setOnClickListener(this);

        noticeEditText = (EmojiconEditText)this.findViewById(R.id.notice_et);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId){
            case R.id.title_bar_left:
                // Asks the user to confirm leaving the unfinished profile; only the confirm
                // button's listener finishes the activity.
                if (!isFinishing()) {
                    this.showDialogCanCancel("您确定要放弃完善资料吗?", "提示", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProfilePerfectActivity.this.finish();
                        }
                    }, null);
                }
                break;
            case R.id.title_bar_right:
                doUpdate();
                break;
            // Passes hosVision and proviceName to the picker; the chosen hospital comes back as a
            // Serializable under the "data" extra.
            case R.id.profile_provice_view:{
                Bundle bundle = new Bundle();
                bundle.putString("data",hosVision);
                bundle.putString("provice", proviceName);
                turnToActivityForResult(SelectCityActivity.class,bundle, RETURN_EDIT_PROVICE);
            }
                break;
            // Same picker and request code as the province row, so both rows end in the same
            // result branch.
            case R.id.profile_hospital_view:
                Bundle bundle = new Bundle();
                bundle.putString("data", hosVision);
                bundle.putString("provice",proviceName);
                turnToActivityForResult(SelectCityActivity.class,bundle,RETURN_EDIT_PROVICE);
                break;
            case R.id.profile_clinic_view:{
                selectClinic();

            }
                break;
            case R.id.profile_tag_view:
                // Sends the row's current tag text so the editor opens with it; the edited name
                // returns under "name".
                String name = String.valueOf(profile_tag_view.getRightTV().getText());
                Intent intent = new Intent(this,ProfileEditTagActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent,RETURN_EDIT_TAG);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, since data is read only after RESULT_OK.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == RETURN_EDIT_TAG){
                String name = data.getExtras().getString("name");
                // An empty returned name leaves the current tag on screen.
                if(!TextUtils.isEmpty(name))
                    profile_tag_view.getRightTV().setText(name);
            }else if(requestCode == RETURN_EDIT_PROVICE){
                // The field is overwritten even when the extra is missing, so doUpdate then sends
                // hospitalId 0; the row text changes only for a non-null hospital.
                hospital = (EBHospital)data.getExtras().getSerializable("data");

                if(hospital!=null){
                    profile_hospital_view.getRightTV().setText(hospital.getName());
                }
            }else if(requestCode == RETURN_EDIT_HOSPITAL){
                // Handled the same way as the picker result above.
                hospital = (EBHospital)data.getExtras().getSerializable("data");
                if(hospital!=null){
                    profile_hospital_view.getRightTV().setText(hospital.getName());
                }
            }

        }
    }

    /**
     * Builds the modify request in steps: hospitalId from the field (0 when none), then a required
     * title, then the optional note under "expert". With no title chosen it shows a prompt and
     * sends nothing, so no progress dialog is opened.
     */
    private void doUpdate() {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("hospitalId",hospital==null?"0":String.valueOf(hospital.getId()));
        String clinicName = String.valueOf(profile_clinic_view.getRightTV().getText());
        if(TextUtils.isEmpty(clinicName)){
            showDialog("请选择职称");
        }else{
            showProgressDialog("正在提交完善信息....");
            // The title text as picked from the wheel is sent, not its index.
            requestParams.addRequestParameter("clinicLevel",clinicName);

            String notice = noticeEditText.getText().toString();
            // An empty note is left out of the request rather than sent as an empty value.
            if(!TextUtils.isEmpty(notice)){
                requestParams.addRequestParameter("expert",notice);
            }
            // Both callbacks close the progress dialog; on failure the screen stays as it is so
            // the user can submit again.
            ReqManager.getInstance(this).sendRequest(ReqEnum.USERMODIFY, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    dismissProgressDialog();
                    // Opens the service management screen with data=true; this activity is not
                    // finished here.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("data",true);
                    turnToActivity(DoctorServiceManageActivity.class,bundle);
                }
                @Override
                public void onReqFailed(String errMsg) {
                    dismissProgressDialog();
                }
            },requestParams);
        }
    }

    private PopupWindow popupWindow;

    /**
     * Builds a fresh full-screen popup on each call, dismissing the old one first so popupWindow
     * holds only one. Touching the root view around the content dismisses it, the content layout
     * swallows its own clicks, Cancel dismisses, and OK writes the wheel's current entry into the
     * title row.
     */
    private void selectClinic() {
        dismissPopupWindow();
        final String[] strings = getResources().getStringArray(R.array.clinic_list);
        View popupWindowView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView wheelview_title = (TextView) popupWindowView
                .findViewById(R.id.wheelview_title);
        wheelview_title.setText("请选择职称");
        popupWindowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // Swallow clicks on the content so they don't dismiss the popup
        popupWindowView.findViewById(R.id.layout_relative)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

        popupWindowView.findViewById(R.id.wheelview_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();
                    }
                });
        popupWindowView.findViewById(R.id.wheelview_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // strings and the wheelView field are read when OK is pressed; with
                        // current item 2, the third entry of clinic_list is shown.
                        dismissPopupWindow();
                        profile_clinic_view.getRightTV().setText(strings[wheelView.getCurrentItem()]);
                    }
                });

        wheelView = (WheelView) popupWindowView.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(strings));
        // Seven rows of the wheel are visible at once.
        wheelView.setVisibleItems(7);


        // A popup built just above is not yet showing, so it opens here on each call, anchored to
        // the bottom of the activity content.
        if (!popupWindow.isShowing()) {
            View contentView = getWindow().getDecorView().findViewById(
                    android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private WheelView wheelView;

    /**
     * Dismisses only a popup that is showing, and clears the field in every case so the next
     * selectClinic starts anew; it also works when popupWindow is null.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
