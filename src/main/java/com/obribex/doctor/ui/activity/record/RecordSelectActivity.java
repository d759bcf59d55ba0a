/*
 * Lets the user review allergen options passed in by the caller and returns the adapter's current
 * data as the activity result. startActivityForResult packs the list into an IntentClass under
 * request code 1004. initExtraIntentData unpacks the list, initRecyclerView shows it in a
 * four-column grid, and finish returns it under the "allergen" key.
 */
package com.obribex.doctor.ui.activity.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.record.RecordSelectAdapter;

import java.io.Serializable;
import java.util.List;

public class RecordSelectActivity extends EBBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    private RecordSelectAdapter recordSelectAdapter;
    private List<OptionBean> optionBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        ButterKnife.bind(this);
        initSteps();
        // initRecyclerView hands optionBeanList to the adapter, so it depends on
        // initExtraIntentData having already filled the list from the intent.
        initRecyclerView();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Unchecked cast of the caller's serialized list; the elements are taken to be OptionBean.
        optionBeanList = (List<OptionBean>)mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("过敏源");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
    }

    @Override
    protected View getBackView() {
        // header_left_iv serves as the back control for the base activity.
        return mHeaderLeftIv;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        recordSelectAdapter=new RecordSelectAdapter(this,"请选择导致发病的过敏源",true);
        // Position 0 spans all 4 columns and every other position takes one. With nine items,
        // position 0 fills the first row and positions 1 to 8 form two rows of four.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position==0){
                    return 4;
                }
                return 1;
            }
        });
        mRecyclerView.setAdapter(recordSelectAdapter);
        recordSelectAdapter.addAll(optionBeanList);
    }

    @Override
    public void finish() {
        // Whenever finish runs, the current adapter data is returned with RESULT_OK, even when the
        // user simply backs out.
        Intent intent = new Intent();
        Bundle bundle=new Bundle();
        bundle.putSerializable("allergen",recordSelectAdapter.getData());
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    public static void startActivityForResult(Object context, List<OptionBean> optionBeanList){
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addSerializable("SERIALIZABLE",(Serializable)optionBeanList);
        // A support Fragment receives the result itself. Anything else is cast to Context, so an
        // object of another type throws ClassCastException.
        if(context instanceof Fragment){
            mIntentClass.bindIntent((Fragment) context, RecordSelectActivity.class);
        }else{
            mIntentClass.bindIntent((Context) context, RecordSelectActivity.class);
        }
        ActivityHelper.startActivityForResult(1004, mIntentClass);
    }
}
