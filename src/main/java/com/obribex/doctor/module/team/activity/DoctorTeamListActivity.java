/*
 * Shows the doctor teams carried in a DoctorHomeMeVO as a vertical list and opens a team's info
 * screen when a row is tapped. openTeamList puts the VO into the launch intent,
 * initExtraIntentData reads it back into doctorHomeVO, and initTeamList turns its team list into
 * the adapter's data. Each row shows the team avatar, its name and a check-status text taken from
 * the team object.
 */
package com.obribex.doctor.module.team.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.TeamInfoActivity;
import com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel;

import java.util.List;

public class DoctorTeamListActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DoctorHomeModel.DoctorHomeMeVO doctorHomeVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_team_list);
        // Views are bound before initSteps so the header title and recycler view are already set
        // if initSteps reaches the overrides below.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads back the object that openTeamList stored; the cast throws if a different
        // serializable type was passed, and a missing one leaves the field null.
        doctorHomeVO = (DoctorHomeModel.DoctorHomeMeVO) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("医生团队");
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initTeamList();
    }

    private void initTeamList(){
        // A null VO, a null list or a list of size 0 all return here, which leaves the recycler
        // view with no layout manager or adapter, so nothing is shown.
        if(doctorHomeVO == null || null == doctorHomeVO.doctorTeams || doctorHomeVO.doctorTeams.size() <= 0){
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new TeamListAdapter(doctorHomeVO.doctorTeams, context));
    }

    /**
     * Uses the raw adapter type, so rows arrive as Object and are cast to DoctorTeamVO in
     * bindViewHolderToView; any other element type would throw there.
     */
    private class TeamListAdapter extends CommonRecyclerArrayAdapter{


        @Override
        protected int inflaterResource(int viewType) {
            return R.layout.item_doctor_team_layout;
        }

        @Override
        protected void bindViewHolderToView(RVViewHolder holder, Object dataObject, int position) {
            bindTeamItem(holder, (DoctorHomeModel.DoctorTeamVO)dataObject, position);
        }

        TeamListAdapter(List<DoctorHomeModel.DoctorTeamVO>dataObject, Context context){
            super(dataObject, context);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object dataObject) {
                    // The instanceof test already rejects null; the team's id is what
                    // TeamInfoActivity receives.
                    if(null != dataObject && dataObject instanceof DoctorHomeModel.DoctorTeamVO){
                        TeamInfoActivity.startActivityForResult(mContext, ((DoctorHomeModel.DoctorTeamVO)dataObject).id, false);
                    }
                }
            });
        }

        protected void bindTeamItem(RVViewHolder holder, DoctorHomeModel.DoctorTeamVO doctorTeamVO, int position){
            holder.displayImageViewAvatar(R.id.header_iv, doctorTeamVO.headUrl, mContext);
            holder.setTextViewText(R.id.name_tv, doctorTeamVO.name);
            holder.setTextViewText(R.id.status_tv, doctorTeamVO.convertCheckStatus(true));
        }
    }

    /**
     * Entry point for other screens: the VO passed here is the one initExtraIntentData reads back,
     * so a VO without teams gives an empty list screen.
     */
    public static void openTeamList(Context context, DoctorHomeModel.DoctorHomeMeVO doctorHomeVO){
        IntentClass ic = new IntentClass();
        ic.addSerializable(doctorHomeVO);
        ic.bindIntent(context, DoctorTeamListActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
