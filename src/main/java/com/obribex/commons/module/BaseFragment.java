/*
 * Base fragment that fixes the setup order for subclasses and supplies null-tolerant view helpers.
 * onCreateView inflates the root through the abstract inflateRootView, stores the host activity as
 * mContext, runs Thunder.bind on the fragment and then runs the init hooks; onDestroy undoes the
 * binding. Clicks on views registered with setViewClickListener go to onClick and then to
 * viewClickHandler by view id. The progress dialog helpers act only when the host is an
 * EBBaseActivity.
 */
package com.obribex.commons.module;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import thunder.Thunder;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

    /**
     * Page size of 10 for subclasses that load lists in pages.
     */
    protected static final int DEFAULT_PAGE_SIZE = 10;

    protected Context mContext;

    protected View mRootView;

    protected IntentClass mIntentClass;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflateRootView(inflater,container);
        mContext = getActivity();
        // Bound before initSteps, so the hooks can use whatever the binding sets.
        Thunder.bind(this);
        initSteps();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
    }

    protected abstract View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected void initViews(View rootView){

    }

    /**
     * Hook order: intent data first, so initViews can use it; then views, skipped when
     * inflateRootView returned null; then everything else.
     */
    protected void initSteps(){
        initExtraIntentData();
        if(mRootView != null)
            initViews(mRootView);
        initOthers();
    }

    protected void initExtraIntentData(){

    }

    protected void initOthers(){

    }

    protected IntentClass getIntentClass(){
        // Built once from the host activity's intent and cached, so later calls return the same
        // wrapper.
        if(mIntentClass == null){
            mIntentClass = new IntentClass(getActivity().getIntent());
        }
        return mIntentClass;
    }

    @Override
    public void onClick(View v) {
        viewClickHandler(v.getId());
    }

    protected void setViewClickListener(View... views){
        if(views != null && views.length > 0){
            for (View view : views ) {
                view.setOnClickListener(this);
            }
        }
    }

    protected void viewClickHandler(int viewId){

    }

    protected <V extends  View> V findTargetView(View rootView, @IdRes int targetViewId){
        // The cast is unchecked: the caller picks V, and a wrong type fails with
        // ClassCastException where the result is assigned. A null root gives null.
        return rootView != null ? (V)rootView.findViewById(targetViewId) : null;
    }

    protected <V extends View> V findTargetView(@IdRes int targetViewId){
        return findTargetView(mRootView,targetViewId);
    }

    protected void refreshComplete(PtrClassicFrameLayout ptrClassicFrameLayout){
        if(ptrClassicFrameLayout != null)
            ptrClassicFrameLayout.refreshComplete();
    }

    protected int checkListSize(List list){
        // A null list counts as size 0, so isNotEmpty is false for null.
        return list != null ? list.size() : 0;
    }

    protected boolean isNotEmpty(List list){
        return checkListSize(list) > 0;
    }

    protected void setTextViewText(TextView view, String text){

        if(view != null && text != null){
            view.setText(text);
        }

    }

    protected void setViewVisible(View targetView,int visibility){
        if(targetView != null)
            targetView.setVisibility(visibility);
    }

    protected void showProgressDialog(String message){
        if(mContext != null && mContext instanceof EBBaseActivity)
            ((EBBaseActivity)mContext).showProgressDialog(message);
    }

    protected void dismissProgressDialog(){
        if(mContext != null && mContext instanceof EBBaseActivity)
            ((EBBaseActivity)mContext).dismissProgressDialog();
    }

}
