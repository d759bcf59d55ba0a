/*
 * Screen that receives a RecommendedBean and a string key through an IntentClass and can return a
 * result the same way. Both static starters put the bean under "SERIALIZABLE" and the key under
 * "STRING", bind the intent to this activity and start it. initExtraIntentData reads the same two
 * keys back. Clicking the agreement view finishes the screen with a result built from those keys.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.DiseaseSummaryBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;

public class DstActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        IntentClass intentClass = new IntentClass(getIntent());
        // These keys must match the ones used by startActivity and startActivityForResult, or the
        // lookups come back empty.
        DiseaseSummaryBean.RecommendedBean recommended = (DiseaseSummaryBean.RecommendedBean) intentClass.getSerializable("SERIALIZABLE");
        String value = intentClass.getString("STRING");
    }

    public static void startActivity(Context context, String key, DiseaseSummaryBean.RecommendedBean serializableObj) {
        IntentClass intentClass = new IntentClass();
        IntentClass finalIntentClass = intentClass.addSerializable("SERIALIZABLE", serializableObj)
                .addString("STRING",key);
        finalIntentClass.bindIntent(context, DstActivity.class);
        ActivityHelper.startActivity(finalIntentClass);
    }

    /**
     * Same extras as startActivity, but started through ActivityHelper's for-result path so the
     * caller can receive the bean that onClickFinish sends back.
     */
    public static void startActivityForResult(Context context, String key, DiseaseSummaryBean.RecommendedBean serializableObj) {
        IntentClass intentClass = new IntentClass();
        IntentClass finalIntentClass = intentClass.addSerializable("SERIALIZABLE", serializableObj)
                .addString("STRING",key);
        finalIntentClass.bindIntent(context, DstActivity.class);
        ActivityHelper.startActivityForResult(finalIntentClass);
    }

    /**
     * Reached through the debounced listener in DstActivity_ViewBinding. It builds a new bean and
     * sends it back under the same two keys, so the caller reads the result the same way this
     * screen reads its input.
     */
    @OnClick( R.id.agreement )
    protected void onClickFinish(View view) {
        //返回一个序列化对象
        DiseaseSummaryBean.RecommendedBean drugBean = new DiseaseSummaryBean.RecommendedBean();
        drugBean.doctorName = "YB";

        IntentClass intentClass = new IntentClass();
        IntentClass finalIntentClass = intentClass
                .addSerializable("SERIALIZABLE",drugBean)
                .addString("STRING", "key");

        // Bound without a context or target class because this intent only carries result data
        // back to the caller.
        finalIntentClass.bindIntent();
        ActivityHelper.finishActivityWithRefreshResult(this, finalIntentClass);
    }
}
