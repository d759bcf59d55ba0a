/*
 * Shows a list of friend-circle entries handed in by the caller and, when editable, lets the user
 * tick entries and delete them through the doctor API. startActivity packs the two flags, the
 * session id and the list into an IntentClass, and initExtraIntentData reads them back. The header
 * labels and the RecyclerView are then set up from those values. The adapter reports selection
 * changes to change(), which turns the header's right label on or off as the delete button. A
 * successful delete finishes the activity with RESULT_OK.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.request.DeleteRequest;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorApi;
import com.obribex.doctor.ui.adapter.FriendsCircleMoreRVAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.listener.OnSelectChangedListener;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class FriendCircleMoreActivity extends EBBaseActivity implements View.OnClickListener, OnSelectChangedListener {

    /**
     * Passes showCheckBox again as the doctor flag, so an editable list gets the first title label
     * and a read-only one gets the second.
     */
    public static void startActivity(Context context, ArrayList<FriendsCircleListInfo.FriendsCircle> list, boolean showCheckBox, String sessionId) {

        startActivity(context, list, showCheckBox, sessionId, showCheckBox);
    }

    public static void startActivity(Context context, ArrayList<FriendsCircleListInfo.FriendsCircle> list, boolean showCheckBox, String sessionId, boolean isDoctor) {
        // Values are read back by type in initExtraIntentData; addBoolean carries the editable
        // flag and addBoolean0 the doctor flag, so swapping the two calls would swap the modes.
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean(showCheckBox);
        intentClass.addBoolean0(isDoctor);
        intentClass.addString(sessionId);
        intentClass.addSerializable(list);
        intentClass.bindIntent(context, FriendCircleMoreActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @RpcService
    DoctorApi mDoctorApi;
    /**
     * Entries shown by the adapter; each carries a selected flag and the memberId sent when
     * deleting.
     */
    private List<FriendsCircleListInfo.FriendsCircle> mFriendsCircles;
    private FriendsCircleMoreRVAdapter mRVAdapter;
    /**
     * The faded colour is shown while nothing is selected, and the full colour once a selection
     * exists.
     */
    private int mNormalColor;
    private int mSelectedColor;
    private boolean mDoctor;
    private String mSessionId;
    /**
     * True when the caller allowed selection; sets the right label's text and is passed to the
     * adapter.
     */
    private boolean mEditable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_circle_more);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mSessionId = mIntentClass.getString();
        mDoctor = mIntentClass.getBoolean0();
        mEditable = mIntentClass.getBoolean();
        // Unchecked cast: the extra must be a serializable List of FriendsCircle, as startActivity
        // puts it.
        mFriendsCircles = (List<FriendsCircleListInfo.FriendsCircle>) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // The right-hand action has a label only in editable mode, and the title follows the
        // doctor flag.
        headerRightTv.setText(mEditable ? "删除" : "");
        headerCenterTv.setText(mDoctor ? "医生" : "患者");
        mNormalColor =getResources().getColor(R.color.app_main_color_t60);
        mSelectedColor = getResources().getColor(R.color.app_main_color);
        // The label starts faded and with no click listener until change() reports a selection.
        headerRightTv.setTextColor(mNormalColor);
        // Visible when either flag is set, so a doctor list that is not editable shows the label
        // with empty text.
        headerRightTv.setVisibility(mDoctor || mEditable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passing the activity as the listener is what routes the list's selection changes to
        // change().
        recyclerView.setAdapter(mRVAdapter = new FriendsCircleMoreRVAdapter(mFriendsCircles, context, mEditable, this));
    }

    @Override
    public void change(boolean selected) {
        // The label works as a delete button only while something is selected; otherwise taps do
        // nothing.
        headerRightTv.setOnClickListener(selected ? this : null);
        headerRightTv.setTextColor(selected ? mSelectedColor : mNormalColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right_tv: {
                // An empty or missing adapter list returns early, so no request is sent.
                if (mRVAdapter == null || mRVAdapter.getItemCount() <= 0) return;
                List<FriendsCircleListInfo.FriendsCircle> friendsCircles = mRVAdapter.getObject();
                if (friendsCircles == null || friendsCircles.size() <= 0) return;
                List<String> ids = new ArrayList<>();
                for (FriendsCircleListInfo.FriendsCircle friendsCircle : friendsCircles) {
                    // Only ticked entries contribute their memberId to the delete request.
                    if (friendsCircle.selected) {
                        ids.add(friendsCircle.memberId);
                    }
                }
                deleteDoctor(mSessionId, ids);
            }
            break;
        }
    }

    private void deleteDoctor(String sessionId, List<String> ids) {
        // Only success is overridden here, so failures get the callback adapter's default
        // behaviour.
        mDoctorApi.deleteDoctor(new DeleteRequest(ids, sessionId), new RpcServiceDoctorCallbackAdapter<ReqCallBack.Void>(context) {

            @Override
            public void success(ReqCallBack.Void aVoid) {
                // RESULT_OK tells the screen that started this one that entries were removed.
                FriendCircleMoreActivity.this.setResult(RESULT_OK);
                FriendCircleMoreActivity.this.finish();
            }
        });

    }
}
