/*
 * Shows a paged, pull-to-refresh list of address-book contacts of kind 1 and opens a detail screen
 * when one is tapped. onCreateView binds the views and the RPC service, then initPtr prepares the
 * refresh frame and calls setupList. setupList wires the adapter, click handler and data source
 * into an MVCHelper and starts a refresh. The data source's loader requests pages of 20 through
 * getImecanAddressBook. Its callback moves the page counter, passes the list to the helper as a
 * refresh or load-more result, and records success in dataLoaded, which onResume checks to decide
 * whether to refresh again.
 */
package com.obribex.doctor.imecanui.fragment;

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
import com.obribex.doctor.ui.activity.ContactVipUserActivity;
import com.obribex.commons.widget.zxshizhefei.mvc.DossierDataSource;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ImecanStudentContactsFragment extends EBBaseFragment {
    @BindView(R.id.imecan_contacts_recycleview)
    RecyclerView imecan_contacts_recycleview;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptr_frame_layout;
    @RpcService
    DoctorTeamApi doctorApi;
    /**
     * True only after the last request succeeded; a failure resets it so that onResume retries the
     * load.
     */
    private boolean dataLoaded = false;
    /**
     * Page size sent to the server, and also the threshold used to decide whether another page may
     * exist.
     */
    private final static int pageSize = 20;
    public MVCHelper<ArrayList<ImecanContactsBean.ContactsBean>> mContactsMVCHelper;
    private Unbinder unbinder;
    public static ImecanStudentContactsFragment getInstance() {
        return new ImecanStudentContactsFragment();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_imecan_contacts, container, false);
        // Binding must happen before initPtr, which reads the bound RecyclerView and
        // PtrClassicFrameLayout.
        unbinder = ButterKnife.bind(this, inflate);
        // Sets doctorApi, which the data source's loader calls, so it is done before setupList
        // starts the first refresh.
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
        // Skipped while the helper is not yet set up or once a load has succeeded; because
        // setupList already starts a refresh, another one is issued here whenever the first has
        // not succeeded by the time the fragment resumes.
        if (mContactsMVCHelper != null && !dataLoaded) {
            mContactsMVCHelper.refresh();
            if (ptr_frame_layout != null) {
                ptr_frame_layout.autoRefresh();
            }
        }
    }
    private void initPtr() {
        // Prepares the refresh frame around the RecyclerView before setupList attaches the helper
        // to the same frame.
        PtrFactory.initRecyclerPtrFrame(getActivity(), imecan_contacts_recycleview, null, ptr_frame_layout, null);
        setupList();

    }

    private void setupList() {
        /**
         * 通讯录列表
         */
        final ImecanContactsAdapter contactListAdapter = new ImecanContactsAdapter(getActivity(), imecan_contacts_recycleview, 1);
        final DossierDataSource dataSource = new DossierDataSource();
        mContactsMVCHelper = new MVCUltraHelper(ptr_frame_layout);
        contactListAdapter.setOnItemClickListener(new OnItemClickListener<ImecanContactsBean.ContactsBean>() {

            //点击事件相应
            @Override
            public void onItemClick(View view, ImecanContactsBean.ContactsBean data) {
                openContactDetail(view, data);
            }

            // Starts ContactVipUserActivity with the contact's user id under "doctorid", a "data"
            // flag of true and an "imecan" extra of true; the user id is the only value read from
            // the tapped item.
            public void openContactDetail(View view, ImecanContactsBean.ContactsBean detail) {
                Intent intent = new Intent(context, ContactVipUserActivity.class);
                Bundle mBundle = new Bundle();
                boolean isdata = true;
                mBundle.putBoolean("data", isdata);
                mBundle.putString("doctorid", detail.getUserId());
                intent.putExtras(mBundle);
                intent.putExtra("imecan", true);
                context.startActivity(intent);
            }
        });
        mContactsMVCHelper.setAdapter(contactListAdapter);
        dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                                    @Override
                                    public void loadDatas(int pageindex, final boolean isRefresh) {
                                        doctorApi.getImecanAddressBook(1, pageindex, pageSize, new RpcServiceDoctorCallbackAdapter<ImecanContactsBean>(getActivity()) {
                                            @Override
                                            public void success(ImecanContactsBean result) {
                                                handleResult(result);
                                            }

                                            public void handleResult(ImecanContactsBean datas) {
                                                dataLoaded = true;
                                                // A full page means more may follow: with 20 items
                                                // the page counter goes up by one, while with 7
                                                // items, or a null body or list, it is set to the
                                                // data source's max page value.
                                                if (datas != null && datas.getAddressBookUserList() != null && datas.getAddressBookUserList().size() >= pageSize) {
                                                    dataSource.setMpage(dataSource.getMpage() + 1);
                                                } else {
                                                    dataSource.setMpage(dataSource.getMaxPage());
                                                }
                                                // A null body or list becomes an empty list, so the
                                                // helper receives a non-null list on every success.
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
                                                // and clearing dataLoaded makes the next onResume
                                                // refresh again.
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
        mContactsMVCHelper.setEmptyDrawableRes(com.obribex.doctor.R.drawable.empty_status_icon);
        mContactsMVCHelper.setEmptyTextString("通讯录还是空的哦");
        mContactsMVCHelper.setNeedShowNodata(false);
        // Called last, once the adapter, data source and empty-state settings are all in place.
        mContactsMVCHelper.refresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset ensure unbind runs at most once per binding, since the binding
        // object throws if it is unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
