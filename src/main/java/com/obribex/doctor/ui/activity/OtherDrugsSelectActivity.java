/*
 * Shows a checkable list of abnormal drugs handed in by the caller and returns that same list,
 * with each entry's selected flag updated, as the activity result. Callers start it through a
 * static startActivityForResult overload, which packs a title, a position, the list and a mode
 * flag into an IntentClass. initExtraIntentData reads each value back through the matching typed
 * getter. Tapping a row flips the selected flag on the list element itself. The submit button
 * sends back the list together with the unchanged position, so the caller can tell which slot the
 * result belongs to.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.AbnormalDrug;

import java.io.Serializable;
import java.util.List;

public class OtherDrugsSelectActivity extends EBBaseActivity {
    EBRecyclerViewAdapter recyclerViewAdapter;
    String title;
    /**
     * When true, rows show only the instruction text and hide the second line. Otherwise they show
     * the medicine name above the instruction.
     */
    private boolean isBeforeMuchExerciseMedicines;
    /**
     * Never read for display; it is echoed back under "position" on submit.
     */
    private int mPosition;
    /**
     * Shown and returned as the same object. Row clicks change its elements' selected flags in
     * place, so no separate selection set is kept.
     */
    List<AbnormalDrug> abnormalDrugs;
    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_drugs_select);
        // Views are bound before initSteps, so commonTitleBar and recyclerView are already set
        // when the overridden init hooks use them.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        title = mIntentClass.getString();
        // Unchecked cast: the launcher stores a List<AbnormalDrug> cast to Serializable.
        abnormalDrugs = (List<AbnormalDrug>) mIntentClass.getSerializable();
        mPosition = mIntentClass.getInteger();
        isBeforeMuchExerciseMedicines = mIntentClass.getBoolean();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        commonTitleBar.setTitle(title);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.dealData(new RecyclerViewItem<AbnormalDrug>(abnormalDrugs) {
            @Override
            public int getLayout() {
                return R.layout.item_other_drugs_select2;
            }

            @Override
            public void bindView(Context context, View item, AbnormalDrug data, int position, boolean isScrolling, RecyclerView.Adapter holder) {
                TextView tv_name = ViewHolder.get(item, R.id.tv_name);
                TextView tv_num = ViewHolder.get(item, R.id.tv_num);
                if (isBeforeMuchExerciseMedicines){
                    tv_name.setText(data.instruction);

                    tv_num.setVisibility(View.GONE);
                }else{
                    tv_name.setText(data.medicineName);
                    tv_num.setText(data.instruction);
                    tv_num.setVisibility(View.VISIBLE);
                }
                CheckBox checkBox = ViewHolder.get(item, R.id.check_box);
                // The checkbox state is reset from the model on every bind, because RecyclerView
                // reuses row views and a reused row would otherwise keep another drug's tick.
                checkBox.setChecked(data.selected);
                // The listener is replaced on each bind and captures this row's data and checkbox,
                // so a recycled view never toggles the entry it showed before.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBox.setChecked(!checkBox.isChecked());
                        // The new checkbox state is written back to the model, which is what
                        // onSubmitClick returns.
                        data.selected = checkBox.isChecked();
                    }
                });
            }

            @Override
            public int getItemType() {
                // The adapter has a single fixed item type for every row.
                return 1000;
            }
        });
    }

    /**
     * Returns RESULT_OK even if nothing was toggled, with the whole list under "abnormalDrugs"
     * rather than only the selected entries.
     */
    @OnClick(R.id.submit_btn)
    void onSubmitClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", mPosition);
        bundle.putSerializable("abnormalDrugs", (Serializable) abnormalDrugs);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The short form defaults the mode to false, so rows show the medicine name plus the
     * instruction.
     */
    public static void startActivityForResult(Object origin, String title, int requestCode, int position, List<AbnormalDrug> abnormalDrugs) {
        startActivityForResult(origin, title, requestCode, position, abnormalDrugs, false);
    }

    public static void startActivityForResult(Object origin, String title, int requestCode, int position, List<AbnormalDrug> abnormalDrugs, boolean isBeforeMuchExerciseMedicines) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(title);
        intentClass.addInteger(position);
        intentClass.addSerializable((Serializable) abnormalDrugs);
        intentClass.addBoolean(isBeforeMuchExerciseMedicines);
        // origin must be a support Fragment or a Context. Any other object fails the Context cast
        // with a ClassCastException.
        if (origin instanceof Fragment) {
            intentClass.bindIntent((Fragment) origin, OtherDrugsSelectActivity.class);
        } else {
            intentClass.bindIntent((Context) origin, OtherDrugsSelectActivity.class);
        }
        // requestCode comes back to the origin's onActivityResult alongside the extras set in
        // onSubmitClick.
        ActivityHelper.startActivityForResult(requestCode, intentClass);
    }

}
