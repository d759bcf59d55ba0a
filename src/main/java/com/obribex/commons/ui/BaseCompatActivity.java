/*
 * Gives AppCompat screens a shared setup: onCreate marks the login manager as started and
 * initialises display metrics, setContentView binds ButterKnife and Thunder to the inflated
 * layout, and onDestroy unbinds Thunder. Subclasses call initSteps once their layout is set, to
 * read intent extras, build the top bar and wire a back view that finishes the screen. Helpers
 * keep at most one blocking progress dialog and redirect to login when nobody is logged in.
 */
package com.obribex.commons.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.zxing.activity.SubmitProgressDialog;

import thunder.Thunder;

public class BaseCompatActivity extends AppCompatActivity {
    protected Intent       mIntent;
    protected Bundle       mBundle;
    protected IntentClass mIntentClass;
    private SubmitProgressDialog progressDialog;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginManager.getInstance().setStart(true);

        context = this;
        DisplayUtil.init(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView so the layout's views already exist when fields
        // are bound.
        ButterKnife.bind(this);
        Thunder.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
    }

    protected void initSteps() {
        // Intent data is read first so the top bar and later hooks can already use mIntent,
        // mBundle and mIntentClass.
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    protected void initExtraIntentData() {
        mIntent = getIntent();
        mBundle = mIntent.getExtras();
        mIntentClass = new IntentClass(mIntent);
    }

    protected void initTopBarViews() {

    }

    /**
     * A view from getBackView takes precedence; the id lookup runs only when that returns null and
     * the id differs from the -1 default, and with neither no listener is set.
     */
    protected void initOthers() {
        View backView = getBackView();
        // Fall back to looking the back view up by id
        if (backView == null && getBackViewRes() != -1) {
            backView = findTargetView(getBackViewRes());
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected <V extends View> V findTargetView(@IdRes int id) {
        return (V) findViewById(id);
    }

    protected View getBackView() {
        return null;
    }

    @IdRes
    protected int getBackViewRes() {
        return -1;
    }

    public void showProgressDialog(String message) {
        try {
            // Dismissing first drops any earlier dialog, and none is created once the activity is
            // finishing; an exception leaves progressDialog null.
            dismissProgressDialog();
            if (!isFinishing()) {
                progressDialog = new SubmitProgressDialog(this);

                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.setProgressText(message);
            }
        } catch (Exception ignored) {
            progressDialog = null;
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reference is cleared even if dismiss throws, so a later show starts fresh.
            progressDialog = null;
        }
    }

    protected boolean checkIsLogin() {
        // Returns false after launching the login screen, so callers should stop work that needs a
        // login.
        if (!LoginManager.getInstance().isLogin()) {
            turnToNextActivity(EBPushMsgMananger.getInstance(context).getLoginClass());
            return false;
        }
        return true;
    }

    public void turnToNextActivity(Class<?> nextClass) {
        startActivity(new Intent(BaseCompatActivity.this, nextClass));
    }


    public void turnToNextActivity(Class<?> nextClass, Bundle bundle) {
        Intent intent = new Intent(BaseCompatActivity.this, nextClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }



    public boolean startAdActivity() {
        return true;
    }

}
