/*
 * Lets the user tick at most two expertise checkboxes, all from one group, and returns them to the
 * caller. onCreate reads the passed labels and group number from the intent and opens both
 * expandable sections. It then walks the whole window tree to find every checkbox except the two
 * section headers. Each box gets its group number from a tagged ancestor, is pre-ticked if it
 * matches a passed label in the passed group, and gets a click handler that enforces the limits.
 * The handlers update mSelect and mTag, and OnSubmitClick returns them.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.ExpandableLayoutItem;
import com.obribex.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDomainActivity extends EBBaseActivity {
    /**
     * Labels passed in as the "domain" extra; only its first two entries are matched against the
     * checkboxes.
     */
    private String[] sDomain;

    @BindView(R.id.expandableLayout_adult)
    ExpandableLayoutItem expandableLayoutAdult;
    @BindView(R.id.expandableLayout_children)
    ExpandableLayoutItem expandableLayoutChildren;
    @BindView(R.id.check_adult)
    CheckBox check_adult;
    @BindView(R.id.check_children)
    CheckBox check_children;
    @BindView(R.id.tv_domain)
    TextView tv_domain;

    /**
     * Checkboxes currently ticked, in tick order; its size drives the two-item limit and the
     * counter text, and OnSubmitClick returns their texts.
     */
    List<CheckBox> mSelect;
    /**
     * Group number shared by every ticked box; -1 means no group is fixed yet, so the next tick
     * sets it.
     */
    private int mTag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_domain);
        if (getIntent() != null) {
            sDomain = getIntent().getStringArrayExtra("domain");
            mTag = getIntent().getIntExtra("doctorType", -1);
        }
        // Ticking or unticking a header flips its section open or closed based on the section's
        // current state, not on isChecked.
        check_adult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (expandableLayoutAdult != null) {
                    if (expandableLayoutAdult.isOpened()) {
                        expandableLayoutAdult.hide();
                    } else {
                        expandableLayoutAdult.show();
                    }
                }
            }
        });
        expandableLayoutAdult.show();
        check_children.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (expandableLayoutChildren != null) {
                    if (expandableLayoutChildren.isOpened()) {
                        expandableLayoutChildren.hide();
                    } else {
                        expandableLayoutChildren.show();
                    }
                }
            }
        });
        expandableLayoutChildren.show();

        if (sDomain != null) {
            // The counter reads "tap to choose areas of expertise, at most two (%s chosen)"; at
            // start it shows how many labels were passed in.
            tv_domain.setText(String.format("请点选擅长项目，最多两项（已选%s项）", sDomain.length));
        }

        mSelect = new ArrayList<CheckBox>();
        // Scans from the decor view, so this must run after setContentView has built the layout.
        List<View> views = getAllChildViews();
        for (View v : views) {
            if (v instanceof CheckBox) {
                if (v == check_adult || v == check_children)
                    continue;
                final CheckBox checkBox = (CheckBox) v;
                // Each item checkbox must sit two levels below a view whose tag is an integer
                // string, or this throws; that number is the box's group.
                final int tag = Integer.parseInt(((View)checkBox.getParent().getParent()).getTag().toString());
                if (sDomain != null && sDomain.length > 0) {
                    // A box is pre-ticked only if its text equals one of the first two passed
                    // labels and its group equals the passed doctorType.
                    if (checkBox.getText().equals(sDomain[0]) && mTag == tag) {
                        checkBox.setChecked(true);
                        mSelect.add(checkBox);
                    }
                    if (sDomain.length > 1) {
                        if (checkBox.getText().equals(sDomain[1]) && mTag == tag) {
                            checkBox.setChecked(true);
                            mSelect.add(checkBox);
                        }
                    }
                }
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isChecked already holds the new state when the click listener runs.
                        if (checkBox.isChecked()) {
                            if (mTag == -1) {
                                mTag = tag;
                            }
                            // With two boxes already in mSelect, a further tick is undone; for
                            // example, with A and B ticked, tapping C shows the limit toast and
                            // unticks C.
                            if (mSelect.size() > 1) {
                                showToast("最多选择两项！");
                                checkBox.setChecked(false);
                            } else {
                                // A box from a group other than mTag is unticked with a toast, so
                                // all ticked boxes share one group.
                                if (mTag != tag) {
                                    showToast("请选择同一个类型！");
                                    checkBox.setChecked(false);
                                } else {
                                    mSelect.add(checkBox);
                                    tv_domain.setText(String.format("请点选擅长项目，最多两项（已选%s项）", mSelect.size()));
                                }
                            }
                        } else {
                            mSelect.remove(checkBox);
                            tv_domain.setText(String.format("请点选擅长项目，最多两项（已选%s项）", mSelect.size()));
                            // Clearing the last box frees the group, so the next tick may come
                            // from either section.
                            if (mSelect.size() == 0) {
                                mTag = -1;
                            }
                        }
                    }
                });
            }
        }
        // If none of the passed labels was pre-ticked, the passed doctorType is dropped so that
        // the first tick sets the group.
        if (mSelect.size() == 0) {
            mTag = -1;
        }
    }

    @OnClick(R.id.title_bar_right)
    void OnSubmitClick(View v) {
        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList< String>();
        for(CheckBox checkBox : mSelect) {
            list.add(checkBox.getText().toString());
        }
        intent.putStringArrayListExtra("domain", list);
        intent.putExtra("doctorType", mTag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public List<View> getAllChildViews() {
        View view = getWindow().getDecorView();
        return getAllChildViews(view);
    }

    /**
     * Depth-first collection of every CheckBox below view, in layout order; view itself is not
     * included, and a view that is not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof CheckBox) {
                    allchildren.add(child);
                }
                //再次 调用本身（递归）
                allchildren.addAll(getAllChildViews(child));
            }
        }
        return allchildren;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
