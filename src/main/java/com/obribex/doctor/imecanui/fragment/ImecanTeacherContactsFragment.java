/*
 * Shows a paged, pull-to-refresh list of address-book contacts of kind 2 and, when one is tapped,
 * opens a followed-contact screen with a doctor object built from that row. onCreateView binds the
 * views and the RPC service, then initPtr prepares the refresh frame and calls setupList.
 * setupList joins the adapter, click handler and data source in an MVCHelper and starts a refresh.
 * Each page of 20 comes from getImecanAddressBook, and its callback moves the page counter,
 * delivers the list as a refresh or load-more result, and sets dataLoaded. onResume reloads while
 * dataLoaded is false, and onDestroy releases the RPC binding.
 */
package com.obribex.doctor.imecanui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.imecanui.adapter.ImecanContactsAdapter;
import com.obribex.doctor.imecanui.bean.ImecanContactsBean;
import com.obribex.doctor.ui.activity.ContactFollowedActivity;
import com.obribex.commons.widget.zxshizhefei.mvc.DossierDataSource;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ImecanTeacherContactsFragment extends EBBaseFragment {
    @BindView(R.id.imecan_contacts_recycleview)
    RecyclerView imecan_contacts_recycleview;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptr_frame_layout;
    @RpcService
    DoctorTeamApi doctorApi;
    /**
     * Set on success and cleared on failure; onResume refreshes only while it is false.
     */
    private boolean dataLoaded = false;
    /**
     * Sent as the page size and compared with the returned count to decide whether another page
     * may exist.
     */
    private final static int pageSize = 20;
    public MVCHelper<ArrayList<ImecanContactsBean.ContactsBean>> mContactsMVCHelper;
    private Unbinder unbinder;
    public static ImecanTeacherContactsFragment getInstance() {
        return new ImecanTeacherContactsFragment();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_imecan_contacts, container, false);
        // Must precede initPtr, which uses the bound RecyclerView and PtrClassicFrameLayout.
        unbinder = ButterKnife.bind(this, inflate);
        // Fills doctorApi before setupList's refresh can reach the loader that calls it; onDestroy
        // undoes this.
        Thunder.bind(this);
        initPtr();
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Because setupList already refreshes once, this issues a further refresh when that first
        // load has not succeeded by the time the fragment resumes.
        if (!dataLoaded) {
            if (mContactsMVCHelper != null) {
                mContactsMVCHelper.refresh();
                if (ptr_frame_layout != null) {
                    ptr_frame_layout.autoRefresh();
                }
            }
        }
    }
    private void initPtr() {
        // The frame is prepared around the RecyclerView before setupList creates the helper on the
        // same frame.
        PtrFactory.initRecyclerPtrFrame(getActivity(), imecan_contacts_recycleview, null, ptr_frame_layout, null);
        setupList();

    }

    private void setupList() {
        /**
         * 通讯列表
         */
        final ImecanContactsAdapter contactListAdapter = new ImecanContactsAdapter(getActivity(), imecan_contacts_recycleview, 2);
        final DossierDataSource dataSource = new DossierDataSource();
        mContactsMVCHelper = new MVCUltraHelper(ptr_frame_layout);
        contactListAdapter.setOnItemClickListener(new OnItemClickListener<ImecanContactsBean.ContactsBean>() {

            //点击事件相应
            @Override
            public void onItemClick(View view, ImecanContactsBean.ContactsBean data) {
                openDoctorDetail(view, data);
            }

            // Copies photo, hospital, real name and user id from the row into a new EBDoctor,
            // sends it as the serializable "doctor" extra, and adds an int extra "type" of 1 for
            // ContactFollowedActivity.
            public void openDoctorDetail(View view, ImecanContactsBean.ContactsBean detail) {
                EBDoctor doctor = new EBDoctor();
                Intent intent = new Intent(context, ContactFollowedActivity.class);
                Bundle mBundle = new Bundle();
                doctor.setHeadUrl(detail.getPhotoUrl());
                doctor.setHospitalName(detail.getHospitalName());
                doctor.setName(detail.getRealName());
                doctor.setId(detail.getUserId());
                // A null or empty course list leaves the clinic level unset; otherwise the courses
                // are joined with "、", so ["A", "B", "C"] becomes "A、B、C", with no separator
                // before the first entry.
                if (detail.getCourse() != null && detail.getCourse().size() > 0) {
                    StringBuilder courses = new StringBuilder();
                    for (int m = 0; m < detail.getCourse().size(); m++) {
                        if (m == 0) {
                            courses.append(detail.getCourse().get(m));
                        } else {
                            courses.append("、" + detail.getCourse().get(m));
                        }
                    }
                    doctor.setClinicLevel(courses.toString());
                }
                mBundle.putSerializable("doctor", doctor);
                intent.putExtra("type", 1);
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
        mContactsMVCHelper.setAdapter(contactListAdapter);
        dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                                    @Override
                                    public void loadDatas(int pageindex, final boolean isRefresh) {
                                        doctorApi.getImecanAddressBook(2, pageindex, pageSize, new RpcServiceDoctorCallbackAdapter<ImecanContactsBean>(getActivity()) {
                                            @Override
                                            public void success(ImecanContactsBean result) {
                                                handleResult(result);
                                            }

                                            public void handleResult(ImecanContactsBean datas) {
                                                dataLoaded = true;
                                                // With 20 or more contacts the page counter goes up
                                                // by one so the next load asks for the following
                                                // page; with fewer, for example 5, or with a null
                                                // body or list, it is set to the data source's max
                                                // page value.
                                                if (datas != null && datas.getAddressBookUserList() != null && datas.getAddressBookUserList().size() >= pageSize) {
                                                    dataSource.setMpage(dataSource.getMpage() + 1);
                                                } else {
                                                    dataSource.setMpage(dataSource.getMaxPage());
                                                }
                                                // Replaces a missing body or list with an empty one,
                                                // so a successful call never hands null to the
                                                // helper.
                                                ArrayList<ImecanContactsBean.ContactsBean> contacts = datas != null && datas.getAddressBookUserList() != null ? datas.getAddressBookUserList() : new ArrayList<ImecanContactsBean.ContactsBean>(0);
                                                if (isRefresh) {
                                                    mContactsMVCHelper.resultRefresh(contacts, null);
                                                } else {
                                                    mContactsMVCHelper.resultloadMore(contacts, null);
                                                }
                                            }

                                            @Override
                                            public void failed(String code, String errorMsg) {
                                                // The result path receives null instead of a list,
                                                // and dataLoaded is cleared so that the next resume
                                                // tries again.
                                                super.failed(code, errorMsg);
                                                dataLoaded = false;
                                                if (isRefresh) {
                                                    mContactsMVCHelper.resultRefresh(null, null);
                                                } else {
                                                    mContactsMVCHelper.resultloadMore(null, null);
                                                }
                                            }
                                        });

                                    }
                                }

        );
        mContactsMVCHelper.setDataSource(dataSource);
        mContactsMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mContactsMVCHelper.setEmptyTextString("通讯录还是空的哦");
        mContactsMVCHelper.setNeedShowNodata(false);
        // Starts the first load only after the adapter, data source and empty-state settings are
        // attached.
        mContactsMVCHelper.refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder after use keeps unbind from running twice on the same binding, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RPC binding made in onCreateView, and this also sets doctorApi to null.
        Thunder.unbind(this);
    }
}
