/*
 * Lets a doctor gift one of their priced services to a user identified by a mobile number. The
 * number either arrives as the "mobile" intent extra or is typed or picked from the contacts. Once
 * an 11-character number passes PhoneUtil.isMobileNO, queryUserServiceInfo asks the server about
 * that user, and dealData turns the returned status and price list into selectable chips in two
 * MyViewGroup rows. Tapping a chip stores it in selectModle and enables btnSen, which opens
 * ServicePresentCodeDialogFragment and sends the GIFTORDER request with the code it returns. The
 * shared field mobile switches the screen between passed-in mode and manual-entry mode.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.CursorLoader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.PopupAdapter;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.doctor.ui.entity.UserServiceInfoModle;
import com.obribex.doctor.ui.fragment.ServicePresentCodeDialogFragment;
import com.obribex.doctor.ui.widget.MyViewGroup;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class ServicePresentActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Held as a field so the anonymous listeners and the ReqManager calls below can use the
     * activity as a Context without qualifying this.
     */
    private Context context = this;
    Button btadd;
    /**
     * 联系人
     */
    PopupWindow popupWindow;
    /**
     * Content of the contact-number popup; it is inflated once in onCreate and reused by every
     * showPopupView call.
     */
    View popView;

    PopupAdapter popAdapter;
    private TextView tvtip;
    MyViewGroup viewGroup_huiyuan;
    MyViewGroup viewGroup_wenz;
    Button btnSen;
    /**
     * Price item of the chip the user last tapped; it is null until a chip is tapped, and btnSen
     * does nothing while it is null.
     */
    ServicePriceDTO selectModle;
    LinearLayout layout_edit;
    private EditText editText;
    private ImageButton rightImageButton;
    private TextView tv_huiyuan;
    private TextView tv_wenzhen;
    private TextView tv_title1;
    private TextView tv_title2;
    private TextView tv_line;
    private TextView layout_custom_text_top_line;
    /**
     * When set, the tip for already-registered users is suppressed, the clear button stays hidden,
     * and the gift request sends this number instead of the edit text.
     */
    String mobile;//如果不为空则是传过来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicepresent);
        popView = LayoutInflater.from(context).inflate(R.layout.popup1, null, false);
        initView();
        addEvent();
    }

    private void initView() {
        btadd = (Button) findViewById(R.id.btadd);
        btnSen = (Button) findViewById(R.id.btnSen);
        // Stays disabled until a chip is tapped in dealData's listener, and reSetUi disables it
        // again whenever a full number is edited.
        btnSen.setEnabled(false);
        rightImageButton = (ImageButton) findViewById(R.id.layout_custom_text_right_image);
        editText = (EditText) findViewById(R.id.layout_custom_text_edittext);
        tvtip = (TextView) findViewById(R.id.tvtip);
        viewGroup_huiyuan = (MyViewGroup) findViewById(R.id.viewGroup_huiyuan);
        viewGroup_wenz = (MyViewGroup) findViewById(R.id.viewGroup_wenz);
        layout_edit = (LinearLayout) findViewById(R.id.layout_edit);
        tv_huiyuan = (TextView) findViewById(R.id.tv_huiyuan);
        tv_wenzhen = (TextView) findViewById(R.id.tv_wenzhen);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        tv_line = (TextView) findViewById(R.id.tv_line);
        layout_custom_text_top_line = (TextView) findViewById(R.id.layout_custom_text_top_line);
    }

    private void addEvent() {
        btadd.setOnClickListener(this);
        btnSen.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the text before the edit, so any change to a full 11-character number first
                // clears the tip, both chip rows and the send button; without this, chips from the
                // previous number would stay next to the new query's chips.
                if (s.length() == 11)
                    reSetUi();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field text rather than s, so surrounding spaces do not count
                // toward the 11-character check.
                String contentStr = editText.getText().toString().trim();
                int length = contentStr.length();
                if (length > 0) {
                    // The clear button is only offered in manual-entry mode, that is, when no
                    // number came in the intent.
                    if (mobile == null)
                        rightImageButton.setVisibility(View.VISIBLE);
                    // The query fires only at exactly 11 characters: typing the 11th digit
                    // triggers it, a 10- or 12-character text does not, and an 11-character text
                    // that fails isMobileNO only shows the red tip.
                    if (length == 11) {//验证手机号码是否存在,存在返回状态值+帐号信息
                        if (PhoneUtil.isMobileNO(contentStr)) {
                            showProgressDialog("正在验证手机信息...");
                            queryUserServiceInfo(contentStr);
                        } else {
                            tvtip.setTextColor(getResources().getColor(R.color.red));
                            tvtip.setText("无效的手机号码");
                        }
                    }
                } else {
                    rightImageButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher: beforeTextChanged resets the chips if the old
                // text had 11 characters, and onTextChanged then hides this button.
                editText.setText("");
            }
        });
        // With a "mobile" extra, the number is queried at once and the entry row, its title and
        // its top line are left as the layout set them; when there are no extras or no such key,
        // they are made visible for manual entry.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mobile = bundle.getString("mobile");
                if (mobile != null) {
                    showProgressDialog("正在验证会员信息...");
                    queryUserServiceInfo(mobile);
                } else {
                    layout_edit.setVisibility(View.VISIBLE);
                    tv_title1.setVisibility(View.VISIBLE);
                    layout_custom_text_top_line.setVisibility(View.VISIBLE);
                }
            } else {
                layout_edit.setVisibility(View.VISIBLE);
                tv_title1.setVisibility(View.VISIBLE);
                layout_custom_text_top_line.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the number together with the logged-in doctor's id as query parameters. The progress
     * dialog each caller opened is dismissed on both outcomes, and only success reaches dealData.
     */
    private void queryUserServiceInfo(String mobile) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", mobile);
        params.addQueryStringParameter("serviceDoctorId", LoginManager.getInstance().getUserId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QueryUserServiceInfo, new ReqCallBack<UserServiceInfoModle>() {
            @Override
            public void onReqSuccess(UserServiceInfoModle result, String msg) {
                dismissProgressDialog();
                dealData(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        }, params);
    }

    private void dealData(UserServiceInfoModle result) {
        // Status 1 and 2 show a blue tip (2 only in manual mode) and go on to build the chips; 3
        // shows a dialog whose button finishes the activity; any other value falls straight
        // through to the hiding logic below.
        int userStatus = result.getUserStatus();
        switch (userStatus) {
            case 1:
                tvtip.setTextColor(getResources().getColor(R.color.bluefirst));
                tvtip.setText("该手机号尚未注册,转赠成功后将生成新帐号.");
                break;
            case 2:
                tvtip.setTextColor(getResources().getColor(R.color.bluefirst));
                if (mobile == null)
                    tvtip.setText("该手机号已注册医健朋友圈");
                break;
            case 3:
                showDialog("该手机号已注册医健朋友圈并购买该医生的健康套餐,不可叠加赠送服务", "无法赠送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                break;
        }
        // Shows both rows, their labels and the shared title up front and hides the divider; the
        // block after the loop hides whatever ended up empty.
        if (userStatus == 1 || userStatus == 2) {//第一步:开通状态改变UI
            tv_huiyuan.setVisibility(View.VISIBLE);
            viewGroup_huiyuan.setVisibility(View.VISIBLE);
            tv_wenzhen.setVisibility(View.VISIBLE);
            viewGroup_wenz.setVisibility(View.VISIBLE);
            tv_title2.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.GONE);
            ArrayList<ServicePriceDTO> priceDTOList = result.getPriceDTOList();//服务价格表
            int size = priceDTOList.size();
            for (int i = 0; i < size; i++) {
                final ServicePriceDTO modle = priceDTOList.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.tv_chest, null);
                TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
                // Selection is single across both rows: a tap on an unselected chip clears every
                // child in viewGroup_huiyuan and viewGroup_wenz before selecting itself. Any tap,
                // even on the chip already selected, enables btnSen and records this chip's price
                // item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!v.isSelected()) {
                            int childCount = viewGroup_huiyuan.getChildCount();
                            for (int j = 0; j < childCount; j++) {
                                viewGroup_huiyuan.getChildAt(j).setSelected(false);
                            }
                            int childCount1 = viewGroup_wenz.getChildCount();
                            for (int j = 0; j < childCount1; j++) {
                                viewGroup_wenz.getChildAt(j).setSelected(false);
                            }
                            v.setSelected(true);
                        }
                        btnSen.setEnabled(true);
                        selectModle = modle;
                    }
                });
                tv_one.setText(modle.getServiceName());
                tv_one.setTag(modle);
                // serviceClass 2 goes into viewGroup_huiyuan and every other value into
                // viewGroup_wenz; for example, a list with classes [2, 1, 3] gives one chip in the
                // first row and two in the second.
                if (modle.getServiceClass() == 2) {
                    viewGroup_huiyuan.addView(view);
                } else {
                    viewGroup_wenz.addView(view);
                }
            }
        }
        //隐藏和显示按钮
        if (viewGroup_huiyuan.getChildCount() == 0) {
            tv_huiyuan.setVisibility(View.GONE);
            viewGroup_huiyuan.setVisibility(View.GONE);
        }
        if (viewGroup_wenz.getChildCount() == 0) {
            tv_wenzhen.setVisibility(View.GONE);
            viewGroup_wenz.setVisibility(View.GONE);
        }
        // The title hides only when both rows are empty, and the divider reappears only when both
        // have chips; with exactly one empty row, the title stays and no divider shows.
        if (viewGroup_wenz.getChildCount() == 0 && viewGroup_huiyuan.getChildCount() == 0) {
            tv_title2.setVisibility(View.GONE);
        } else if (viewGroup_wenz.getChildCount() != 0 && viewGroup_huiyuan.getChildCount() != 0) {
            tv_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.btadd://点击进入通讯录
                Intent intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                // Opens the system contact picker; the result comes back in onActivityResult,
                // which does not compare the request code 0.
                startActivityForResult(intent, 0);
                break;
            case R.id.btnSen://执行转增操作
                // The code dialog hands back a key and the entered code, which are sent as
                // validationImgUrl and validationCode together with the selected price item's id.
                if (selectModle != null) {
                    ServicePresentCodeDialogFragment dialogFragment = ServicePresentCodeDialogFragment.newInstance();
                    dialogFragment.setListener(new ServicePresentCodeDialogFragment.OnSavePwdListener() {
                        @Override
                        public void onSavePwd(String verificationCodeKey, String verificationCode) {
                            showProgressDialog("赠送中...");
                            RequestParams params = new RequestParams();
                            params.addRequestParameter("doctorServicePriceId", selectModle.getDoctorServicePriceId());//医生服务价格项Id
                            // The passed-in number takes priority; otherwise the current trimmed
                            // field text is sent.
                            params.addRequestParameter("mobile", mobile != null ? mobile : editText.getText().toString().trim());//用户手机号信
                            params.addRequestParameter("orderType", "1");
                            params.addRequestParameter("confirmSource", "0");
                            params.addRequestParameter("validationCode", verificationCode);
                            params.addRequestParameter("validationImgUrl", verificationCodeKey);
                            ReqManager.getInstance(context).sendRequest(ReqEnum.GIFTORDER, new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(String result, String msg) {
                                    // Success closes the activity. Every failure shows the same
                                    // code-error toast regardless of errorMsg, and the screen
                                    // stays open for another try.
                                    showToast("赠送成功");
                                    dismissProgressDialog();
                                    finish();
                                }

                                @Override
                                public void onReqFailed(String errorMsg) {
                                    showToast("验证码错误");
                                    dismissProgressDialog();
                                }
                            }, params);
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Clears what dealData built for a previous number. selectModle keeps its old value, but
     * btnSen stays disabled until a new chip tap overwrites it.
     */
    private void reSetUi() {
        tvtip.setTextColor(getResources().getColor(R.color.bluefirst));
        tvtip.setText("");
        viewGroup_huiyuan.removeAllViews();
        viewGroup_wenz.removeAllViews();
        btnSen.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is treated as a contact pick. loadInBackground is called directly, so the
        // contact query runs on the calling thread before the cursor is read at its first row.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            CursorLoader cursorLoader = new CursorLoader(this, uri, null, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            cursor.moveToFirst();
            getContactPhone(cursor);
            cursor.close();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param cursor 从通讯录中
     */
    private String getContactPhone(Cursor cursor) {
        String phoneNo = "";
        // HAS_PHONE_NUMBER is read from the picked contact row; a value of zero leaves the list
        // empty, so the field is not touched.
        int phoneColumn = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        ArrayList<String> phoneList = new ArrayList<>();
        if (phoneColumn > 0) {
            // 获得联系人的ID号
            String cId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            // Fetches every phone row of that contact by CONTACT_ID and collects each NUMBER in
            // cursor order.
            Cursor phoneCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + cId, null, null);
            if (phoneCursor.moveToFirst()) {
                for (; !phoneCursor.isAfterLast(); phoneCursor.moveToNext()) {
                    int index = phoneCursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phoneCursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phoneCursor.getInt(typeindex);
                    phoneNo = phoneCursor.getString(index);
                    phoneList.add(phoneNo);
                }
                if (!phoneCursor.isClosed()) {
                    phoneCursor.close();
                }
            }
        }
        // One number fills the field directly, several open the popup under the entry row so the
        // user can pick one, and none changes nothing. The returned value is the last number read.
        int size = phoneList.size();
        if (size == 1) {
            setContentNum(phoneList.get(0));
        } else if (size > 1) {
            popAdapter = new PopupAdapter(context, R.layout.popup_item, phoneList, R.drawable.normal, R.drawable.press);
            showPopupView(layout_edit, popAdapter);
        }
        return phoneNo;
    }

    private void setContentNum(String mobile) {
        // For example, a 16-character entry with two spaces becomes 14 characters, and
        // substring(3, 14) keeps its final 11. setText then runs the watcher, which queries the
        // number if it is valid.
        mobile = mobile.replace(" ", "");
        int length = mobile.length();
        if (mobile.length() > 11) {
            mobile = mobile.substring(length - 11, length);//只保留后11位
            length = 11;
        }
        editText.setText(mobile);
        // length is set to 11 after trimming, so the cursor lands at the end of the new text and
        // the index stays in range.
        editText.setSelection(length);
    }

    /**
     * The adapter and its item listener are replaced on every call, but the window is built once,
     * sized to the full display, and reused. An item tap fills the field and dismisses the popup,
     * and a tap on the popup's own background also dismisses it.
     */
    public void showPopupView(View view, final PopupAdapter adapter) {
        popView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        adapter.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setContentNum((String) adapter.getItem(position));
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(adapter);
        if (popupWindow == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(popView, width, height);
            popupWindow.setAnimationStyle(0);
            popupWindow.setFocusable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Anchored below view, which getContactPhone passes as the entry row.
        popupWindow.showAsDropDown(view);
    }
}
