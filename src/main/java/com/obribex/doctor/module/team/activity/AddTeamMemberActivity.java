/*
 * Finds a doctor by mobile number and either invites them to a team or returns them as a
 * recommendation, depending on the mode given at launch. Typing exactly 11 characters starts a
 * server lookup. Its single result replaces the recommended-doctor list in a shared
 * DoctorSearchAdapter, and clearing the field puts the cached recommendations back. A contact
 * picker can fill the field instead, through a popup when the contact has several numbers. Button
 * and row clicks come back from the adapter to onClick, which sends an invitation, marks the
 * doctor locally, or finishes with the chosen doctor as the result.
 */
package com.obribex.doctor.module.team.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.content.CursorLoader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.module.team.adapter.DoctorSearchAdapter;
import com.obribex.doctor.ui.activity.DoctorNewDetailsActivity;
import com.obribex.doctor.ui.adapter.PopupAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamInvitationRes;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamInvitationVo;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * 添加成员界面
 */
public class AddTeamMemberActivity extends EBBaseActivity implements View.OnClickListener {
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;

    @BindView(R.id.tuijian_layout)
    LinearLayout tuijianLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.contact_iv)
    ImageView contactIv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.not_exist_tv)
    TextView notExistTv;

    /**
     * When true, adding a member only marks it as invited and posts it on RingBus, without a
     * server invitation. It is also handed to the adapter as its flag for checking results against
     * teamMembers.
     */
    private boolean localOnly;
    /**
     * Cleared by the first successful phone lookup, so a recommendation response that arrives
     * later does not overwrite the search result.
     */
    private boolean showRecommend = true;
    /**
     * Set only by fillPhoneNumber after a contact number is filled in, and cleared by any text
     * change. The -268 failure branch reads it to choose its dialog text.
     */
    private boolean contactPicked;
    /**
     * Display name of the most recently picked contact, or null when none was found; it is reset
     * at the start of each contact read.
     */
    private String contactName;
    private PopupWindow popupWindow;
    private View popupView;
    private ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> teamMembers;
    private SearchDoctorByMobileVO foundDoctor;
    /**
     * Kept even while a search result is shown, so an emptied search field can restore the
     * recommendations.
     */
    private List<SearchDoctorByMobileVO> recommendDoctors;

    /**
     * Mode values carried in the launch extras and also passed as the first argument to
     * ActivityHelper.startActivityForResult. RECOMMENDTYPE returns a chosen doctor; ADDTYPE
     * invites team members.
     */
    public static final int RECOMMENDTYPE = 0x8889;
    public static final int ADDTYPE = 0x8888;
    /**
     * Verb used in titles and toasts; initExtraIntentData switches it to the recommend wording in
     * RECOMMENDTYPE mode.
     */
    String actionText = "添加";
    private DoctorSearchAdapter adapter;
    private int addType;

    /**
     * Invite mode, with the current team members passed along so the adapter can mark numbers that
     * are already invited.
     */
    public static void startActivityForResult(Context context, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> members, boolean localOnly) {
        startActivityForResult(context, members, localOnly, ADDTYPE);
    }

    /**
     * Recommend mode, with no member list, so teamMembers is null in that mode.
     */
    public static void startRecommendActivityForResult(Object context) {
        startActivityForResult(context, null, false, RECOMMENDTYPE);
    }

    /**
     * The member list, the localOnly flag and the mode are packed into the IntentClass here and
     * read back in initExtraIntentData. A context that is not a Context is cast to a support
     * Fragment, so any other type fails with a ClassCastException.
     */
    public static void startActivityForResult(Object context,
                                              ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> members,
                                              boolean localOnly, int addType) {
        IntentClass bundle = new IntentClass();
        bundle.addSerializable("BUNDLE_SERIALIZABLE", members);
        bundle.addBoolean(localOnly);
        bundle.addInteger(addType);
        if (context instanceof Context) {
            bundle.bindIntent((Context) context, AddTeamMemberActivity.class);
        } else {
            bundle.bindIntent((Fragment) context, AddTeamMemberActivity.class);
        }
        ActivityHelper.startActivityForResult(addType, bundle);
    }

    @RpcService
    DoctorTeamApi teamApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team_member);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        this.localOnly = mIntentClass.getBoolean();
        this.teamMembers = (ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>) mIntentClass.getSerializable("BUNDLE_SERIALIZABLE");
        addType = mIntentClass.getInteger();
        if (addType == RECOMMENDTYPE) {
            actionText = "推荐";
            headerCenterTv.setText(actionText + "医生");
            tuijianLayout.setVisibility(View.VISIBLE);
        } else {
            headerCenterTv.setText(actionText + "成员");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The adapter must exist before loadRecommendDoctors and the text watcher run, because
        // both of their callbacks call adapter.setObject.
        setupAdapter();
        loadRecommendDoctors();
        setupSearchWatcher();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    /**
     * addType selects the adapter's recommend or invite button style. The activity receives the
     * adapter's button clicks through onClick.
     */
    private void setupAdapter() {
        adapter = new DoctorSearchAdapter(context, teamMembers, localOnly, addType);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void setupSearchWatcher() {
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole trimmed field is read rather than the changed range, so surrounding
                // spaces do not count toward the 11-character check. Any edit, including the one
                // made by fillPhoneNumber, clears contactPicked.
                String searchText = searchEt.getText().toString().trim();
                contactPicked = false;
                boolean isEmpty = TextUtils.isEmpty(searchText);
                clearIv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                contactIv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                // An empty field restores the cached recommendations and hides the not-found text.
                // With nothing cached, only the tips line is hidden.
                if (isEmpty) {
                    if (recommendDoctors != null && recommendDoctors.size() > 0) {
                        if (addType != RECOMMENDTYPE) {
                            tipsTv.setVisibility(View.VISIBLE);
                            tipsTv.setText(getString(R.string.str_doctor_membership_tips));
                        } else {
                            tipsTv.setVisibility(View.GONE);
                        }
                        adapter.setObject(recommendDoctors);
                        notExistTv.setVisibility(View.GONE);
                    } else {
                        tipsTv.setVisibility(View.GONE);
                    }
                }
                // A lookup starts only at exactly 11 characters: the tenth digit does nothing, the
                // eleventh validates and searches, and a twelfth does nothing again. The user's
                // own number is refused before any request is sent.
                if (searchText.length() == 11) {
                    if (PhoneUtil.isMobileNO(searchText)) {
                        if (searchText.equals(SettingUtil.getUserTel())) {
                            showToast("不能" + actionText + "自己");
                        } else {
                            searchDoctorByPhone(searchText);
                        }
                    } else {
                        if (addType != RECOMMENDTYPE) {
                            showToast("无效的手机号码");
                        } else {
                            tipsTv.setText("无效的手机号码");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetched once at startup. On success the list is always cached, but it is only shown if it is
     * non-empty and no phone lookup has succeeded yet.
     */
    private void loadRecommendDoctors() {
        teamApi.getRecommendDoctors(new RpcServiceDoctorCallbackAdapter<List<SearchDoctorByMobileVO>>(context) {
            @Override
            public void success(List<SearchDoctorByMobileVO> response) {
                handleRecommendDoctors(response);
            }

            void handleRecommendDoctors(List<SearchDoctorByMobileVO> recommends) {
                recommendDoctors = recommends;
                if (showRecommend && recommends != null && recommends.size() > 0) {
                    adapter.setObject(recommends);
                    if (addType != RECOMMENDTYPE) {
                        tipsTv.setText(getString(R.string.str_doctor_membership_tips));
                    }
                    notExistTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The progress dialog stays open until the success or failure callback dismisses it.
     */
    private void searchDoctorByPhone(final String phone) {
        showProgressDialog("正在查询手机信息...");
        teamApi.getDoctorInfoByPhoneno(phone, new RpcServiceDoctorCallbackAdapter<SearchDoctorByMobileVO>(context, false) {
            @Override
            public void success(SearchDoctorByMobileVO response) {
                handleFoundDoctor(response);
            }

            void handleFoundDoctor(SearchDoctorByMobileVO doctor) {
                dismissProgressDialog();
                // From here on, late recommendation responses no longer replace the list.
                showRecommend = false;
                // A null body counts as not found: the tips are hidden and the not-exist message
                // is shown instead of a result row.
                if (doctor == null) {
                    tipsTv.setVisibility(View.GONE);
                    notExistTv.setVisibility(View.VISIBLE);
                    notExistTv.setText(getString(R.string.str_user_not_exist_tips));
                } else {
                    foundDoctor = doctor;
                    if (addType != RECOMMENDTYPE) {
                        tipsTv.setVisibility(View.VISIBLE);
                        tipsTv.setText(getString(R.string.str_search_title_tips));
                    }
                    notExistTv.setVisibility(View.GONE);
                    // Replaces whatever list the adapter held with this one doctor.
                    adapter.setObject(Collections.singletonList(foundDoctor));
                }
            }

            @Override
            public void failed(String errorCode, String message) {
                // A non-numeric code stays 0 and matches no case. Only -268 shows a dialog, and
                // among failures only that path resets contactPicked. The progress dialog is dismissed on every
                // failure.
                int code = 0;
                try {
                    code = Integer.valueOf(errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (code) {
                    case -268:
                        // This flag stays true only if the number came from the contact picker and
                        // was not edited afterwards, which lets the message name the contact.
                        if (contactPicked) {
                            contactPicked = false;
                            showDialog(contactName != null ? contactName + "没有加入医健朋友圈，请"+actionText+"添加其他成员" : "用户名不存在");
                        } else {
                            showDialog("用户不存在");
                        }
                        break;
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    @OnClick({R.id.clear_iv, R.id.contact_iv})
    public void onClick(View v) {
        // clear_iv and contact_iv arrive through the ButterKnife binding. container_rl and
        // add_member_btn come from adapter rows, which forward clicks here with the doctor as the
        // view tag.
        switch (v.getId()) {
            case R.id.clear_iv:
                // Emptying the field runs the text watcher, which puts the recommendations back.
                searchEt.setText("");
                break;
            case R.id.contact_iv:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                // Uses request code 0; onActivityResult reads the Uri of the picked contact.
                startActivityForResult(intent, 0);
                break;
            case R.id.container_rl:
                Object tag = v.getTag();
                if (tag != null && (tag instanceof SearchDoctorByMobileVO)) {
                    SearchDoctorByMobileVO member = (SearchDoctorByMobileVO) tag;
                    // Only doctors with checkStatus 2 open the details screen; other rows ignore
                    // the click.
                    if (member.checkStatus == 2) {//审核通过
                        DoctorNewDetailsActivity.startActivity(context, ((SearchDoctorByMobileVO) tag).id, false);
                    }
                }
                break;
            case R.id.add_member_btn:
                tag = v.getTag();
                final SearchDoctorByMobileVO member = (SearchDoctorByMobileVO) tag;
                // Recommend mode hands the chosen doctor back to the caller under the "RESULT_OK"
                // extra and closes the screen.
                if (addType == RECOMMENDTYPE) {
                    if (member.checkStatus != 2) {
                        showToast("只能推荐认证通过的责任医生");
                        return;
                    }
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("RESULT_OK", member);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    if (tag != null && (tag instanceof SearchDoctorByMobileVO)) {
                        // An approved doctor who is already in another team is refused with a
                        // toast, and nothing else changes.
                        if (member.hasMember && member.checkStatus == 2) {//医生已加入其他团队,审核通过的医生
                            showToast(String.format(Locale.getDefault(), "%s已加入其他医生团队", member.name));
                        } else if (localOnly) {
                            ((SearchDoctorByMobileVO) tag).inviteStatus = 2;
                            // This path skips the server: the row is marked invited, posted on
                            // RingBus under ADD_MEMBER_FILTER, and redrawn so its button becomes
                            // the disabled invited label.
                            RingBus.registerFilter("ADD_MEMBER_FILTER", tag);
                            adapter.notifyDataSetChanged();
                        } else {
                            // The invitation is sent with the doctor's mobile number. On success
                            // the row's status is updated from the server result and the row is
                            // redrawn.
                            final Object finalTag = tag;
                            this.teamApi.inviteMember(new DoctorTeamInvitationVo(member.mobile), new RpcServiceDoctorCallbackAdapter<DoctorTeamInvitationRes>(context) {
                                @Override
                                public void success(DoctorTeamInvitationRes invitation) {
                                    handleInviteResult(invitation);
                                }

                                void handleInviteResult(DoctorTeamInvitationRes response) {
                                    // The server result maps to a display status: 0 or 6 becomes 2
                                    // (invited), 4 becomes 3 (joined), and anything else becomes 5
                                    // (refused). The success toast shows unless refused.
                                    int status = 5;
                                    switch (response.result) {
                                        case 0:
                                        case 6:
                                            status = 2;
                                            break;
                                        case 4:
                                            status = 3;
                                            break;
                                    }
                                    member.inviteStatus = status;
                                    adapter.notifyDataSetChanged();
                                    // Only results that are not refused are posted on RingBus, so
                                    // refused doctors are not passed on as added members.
                                    if (status != 5) {
                                        RingBus.registerFilter("ADD_MEMBER_FILTER", finalTag);
                                        showToast("邀请成功，等待团队成员接受");
                                    }
                                }
                            });
                        }
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any RESULT_OK that carries a data Uri is treated as a
        // picked contact.
        if (resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            if (contactData != null)
                readContactPhone(contactData);
        }
    }

    /**
     * Returns the last number read, "" when the contact has no phone flag, or null when the cursor
     * is empty. The has_phone_number value gates the lookup and sets the list capacity; the rows read give the count.
     */
    private String readContactPhone(Uri contactData) {
        String phoneNum = "";
        contactName = null;
        CursorLoader cursorLoader = new CursorLoader(this, contactData,
                null, null, null, null);
        // loadInBackground is called directly, so the contact query runs on the calling thread.
        Cursor cursor = cursorLoader.loadInBackground();
        ArrayList<String> phones = null;
        if (!cursor.moveToFirst()) {
            showToast("未找到通讯录号码，请手动输入");
            phoneNum = null;
        } else {
            // The phone numbers themselves come from a second query on the phone data table,
            // filtered by this contact's _id.
            int phoneColumn = cursor.getColumnIndex("has_phone_number");
            int phoneNumberCount = cursor.getInt(phoneColumn);
            if (phoneNumberCount > 0) {
                phones = new ArrayList<String>(phoneNumberCount);
                String contactId = cursor.getString(cursor
                        .getColumnIndex("_id"));
                Cursor phoneCursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        "contact_id=" + contactId,
                        null,
                        null);
                if (phoneCursor != null && phoneCursor.moveToFirst()) {

                    while (!phoneCursor.isAfterLast()) {
                        // The name is taken from the first phone row only.
                        if (contactName == null)
                            contactName = phoneCursor
                                    .getString(phoneCursor
                                            .getColumnIndex("display_name"));
                        phoneNum = phoneCursor.getString(phoneCursor
                                .getColumnIndex("data1"));
                        phones.add(phoneNum);
                        phoneCursor.moveToNext();
                    }
                    if (!phoneCursor.isClosed()) {
                        phoneCursor.close();
                    }
                }
                // One number is filled in directly, while several open a picker popup. For
                // example, a contact with three numbers shows three rows, and the first row is
                // prefixed with the contact name.
                String firstPhone = phones.get(0);
                if (phones.size() == 1) {
                    fillPhoneNumber(firstPhone);
                } else if (phones.size() > 1) {
                    if (contactName != null)
                        phones.set(0, contactName + " " + firstPhone);
                    PopupAdapter phonesAdapter = new PopupAdapter(context,
                            R.layout.popup_item, phones,
                            R.drawable.normal, R.drawable.press);
                    showPopupView(searchEt, phonesAdapter, firstPhone);
                }
            }
        }
        cursor.close();
        return phoneNum;
    }

    /**
     * 填写电话号码并搜索
     */
    private void fillPhoneNumber(String firstPhone) {
        // Only spaces are removed, and the result must be exactly 11 characters. A number with a
        // +86 prefix comes to 14 characters and is rejected with a toast.
        String replace = firstPhone.replace(" ", "");
        int length = replace.length();
        if (length != 11) {
            ToastUtil.toastShortShow(context, "请选择正确的手机号码");
        } else {
            searchEt.setText(replace);
            // The flag must be set after setText, because setText runs the text watcher, which
            // clears it and may already start the lookup. The failure callback reads the flag
            // later.
            contactPicked = true;
            searchEt.setSelection(length);
        }
    }

    public void showPopupView(View tv, final PopupAdapter phonesAdapter,
                              final String firstPhone) {
        // The popup view and window are built once and reused; each call only swaps in a new
        // adapter and item listener.
        if (popupView == null) {
            popupView = LayoutInflater.from(context).inflate(
                    R.layout.popup1, null, false);
        }
        View viewById = popupView.findViewById(R.id.line);
        viewById.setVisibility(View.VISIBLE);
        ListView listView = (ListView) popupView.findViewById(R.id.lv);
        phonesAdapter
                .setOnItemClickListener(new PopupAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Row 0 shows the name-prefixed label, so the bare firstPhone captured for
                        // this call is used instead.
                        if (position == 0) {
                            fillPhoneNumber(firstPhone);
                        } else {
                            String item = (String) phonesAdapter.getItem(position);
                            fillPhoneNumber(item);
                        }
                        popupWindow.dismiss();
                    }
                });
        listView.setAdapter(phonesAdapter);
        // The window is created once, sized to the full screen width and height, and anchored
        // below the search field. A tap on the popup's own view dismisses it.
        if (popupWindow == null) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            // 构造PopupWindow
            popupWindow = new PopupWindow(popupView, width, height);
            popupWindow.setAnimationStyle(0);// 不设置动画，为了去掉动画
            // The popup does not take input focus from the window beneath it.
            popupWindow.setFocusable(false);
            // 设置popWindow的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 点击弹窗背景时关闭
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.showAsDropDown(tv);
    }
}
