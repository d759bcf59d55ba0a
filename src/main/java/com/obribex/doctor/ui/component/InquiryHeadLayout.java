/*
 * Binds one patient's header: photo, name, sex, age, height and weight. onFinishInflate looks up
 * the child views by id, so this layout must be inflated from XML that contains those ids before
 * setData is called. setData fills the views and installs click listeners. A click on the whole
 * header or on the avatar goes through handClickEvent, which opens MassHealthRecordActivity with
 * the user object attached.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.MassHealthRecordActivity;
import com.obribex.doctor.ui.entity.EBVipUser;

public class InquiryHeadLayout extends LinearLayout {

    /**
     * These views stay null until initViews runs from onFinishInflate. A layout made with the
     * code-only constructor and never inflated has none of them, and setData would hit a null
     * nameView.
     */
    private ImageView avatarView;
    private TextView sexView;
    private TextView nameView;
    private TextView ageView;
    private TextView heightView;
    private TextView weightView;
    /**
     * Kept so handClickEvent can start the activity from this view's context.
     */
    private Context context;

    public InquiryHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryHeadLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        sexView = (TextView) findViewById(R.id.sex_iv);
        nameView = (TextView) findViewById(R.id.tv_name);
        ageView = (TextView) findViewById(R.id.age_tv);
        heightView = (TextView) findViewById(R.id.height_tv);
        weightView = (TextView) findViewById(R.id.weight_tv);
    }

    /**
     * data is final so the anonymous listeners can capture it. Each call replaces both listeners,
     * so a click opens whichever user was bound last.
     */
    public void setData(final EBVipUser data) {
        if (data != null) {
            nameView.setText(data.getRealName());
            String photoUrl = data.getPhotoUrl();
            // A null or empty URL falls back to the default avatar instead of loading a remote
            // image.
            if (!TextUtils.isEmpty(photoUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(avatarView, photoUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(avatarView);
            }
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handClickEvent(data);
                }
            });
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handClickEvent(data);
                }
            });
            // Each number is formatted with %s followed by its unit. For example, a height of 170
            // shows as "170cm". A null getter result prints as the text "null" before the unit.
            ageView.setText(String.format("%s岁", data.getAge()));
            heightView.setText(String.format("%scm", data.getHeight()));
            weightView.setText(String.format("%skg", data.getWeight()));
            String sex = data.getSex();
            // An empty sex leaves sexView with whatever text it already had from XML or a previous
            // bind.
            if (!TextUtils.isEmpty(sex)) {
                sexView.setText(sex);
            }
        }
    }

    /**
     * Copies realName into name and id into userId on the same object the caller passed. It then
     * serializes that object under the key "EBVipUser", so the caller's entity is changed as a
     * side effect.
     */
    private void handClickEvent(EBVipUser data) {
        Intent intent = new Intent(this.context, MassHealthRecordActivity.class);
        Bundle bundle = new Bundle();
        data.setName(data.getRealName());
        data.setUserId(data.getId());
        bundle.putSerializable("EBVipUser", data);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }
}
