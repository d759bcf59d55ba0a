/*
 * Shows a team's contacts in a paged list with pull-to-refresh. The first onCreateView inflates
 * the layout, binds the views and the RPC client, and puts a TeamContactAdapter into the
 * RecyclerView. It then hands the adapter and the refresh layout to MVCCommonUltraHelper and
 * starts a refresh. The helper calls loadDatass with a start index, and each response or failure
 * is reported back to the helper. Later onCreateView calls reuse the kept root and skip all of
 * this setup.
 */
package com.obribex.doctor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.adapter.TeamContactAdapter;
import com.obribex.doctor.ui.entity.EBVipUser;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class TeamContactFragment extends EBBaseFragment {
    @RpcService
    DoctorTeamApi mDoctorTeamApi;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    private View root;
    /**
     * Drives the paging: it asks for data through the IloadDatas callback and receives the results
     * through onReqSuccess or failed.
     */
    private MVCCommonUltraHelper<ArrayList<EBVipUser>,EBVipUser> mSelfExamStreamFormMVCHelper;


    private TeamContactAdapter adapter;
    /**
     * From the "STRING" argument; it is null when newInstance got an empty id, because no bundle
     * is set then.
     */
    private String doctorteamId;

    /**
     * Used both as the helper's page size and as the page length sent with each request.
     */
    private int pageSize = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            doctorteamId = bundle.getString("STRING");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_teamcontact, container, false);
            //绑定控件
            bind = ButterKnife.bind(this, root);
            Thunder.bind(this);

            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            adapter = new TeamContactAdapter(context);
            recyclerview.setAdapter(adapter);
            // The helper's callback passes the start index and the refresh flag straight on to
            // loadDatass.
            mSelfExamStreamFormMVCHelper = new MVCCommonUltraHelper<>(ptrFrameLayout, pageSize, new MVCCommonUltraHelper
                    .IloadDatas() {
                @Override
                public void loadDatas(int startIndex, boolean resultRefresh) {
                    loadDatass( startIndex,  resultRefresh);
                }
            }, adapter,context);

            mSelfExamStreamFormMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
            // Starts the first load as soon as the list is set up.
            mSelfExamStreamFormMVCHelper.refresh();
        } else {
            // A View can have only one parent, so the kept root leaves its old container.
            ViewGroup viewGroup = (ViewGroup) root.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(root);
            }
        }
        return root;
    }

    private void loadDatass(int startIndex, final boolean resultRefresh){
        mDoctorTeamApi.getTeamContactList(doctorteamId, startIndex, pageSize, new RpcServiceDoctorCallbackAdapter<ArrayList<EBVipUser>>(context) {
            @Override
            public void success(ArrayList<EBVipUser> ebVipUsers) {
                // A null list is reported as a count of 0, together with the refresh flag the
                // request was made with.
                mSelfExamStreamFormMVCHelper.onReqSuccess(ebVipUsers == null ? 0 : ebVipUsers.size(), ebVipUsers, resultRefresh);
            }
            @Override
            public void failed(String errcode, String errmsg) {
                // Passes only the refresh flag; the error code and message are not used here.
                mSelfExamStreamFormMVCHelper.failed(resultRefresh);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the RPC client and nulls mDoctorTeamApi when the view goes away.
        Thunder.unbind(this);
    }

    public static EBBaseFragment newInstance(String doctorTeamId) {
        TeamContactFragment teamContactFragment = new TeamContactFragment();
        // Without a non-empty id no arguments are set, and the null check in onCreate then leaves
        // doctorteamId null.
        if (!TextUtils.isEmpty(doctorTeamId)) {
            Bundle bundle = new Bundle();
            bundle.putString("STRING", doctorTeamId);
            teamContactFragment.setArguments(bundle);

        }
        return teamContactFragment;
    }

}
