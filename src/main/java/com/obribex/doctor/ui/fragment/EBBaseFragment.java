/*
 * Common base for the app's fragments. It keeps the host activity typed as EBBaseActivity and ties
 * Thunder binding and the mKeepingAlive flag to the lifecycle. It also offers helpers to start
 * activities, check login, show one progress dialog at a time and read the status bar height.
 * Subclasses call initSteps to run three hooks in a fixed order, the first of which wraps the host
 * activity's Intent in an IntentClass.
 */
package com.obribex.doctor.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.zxing.activity.SubmitProgressDialog;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.tencent.mm.opensdk.utils.Log;

import thunder.Thunder;

public class EBBaseFragment extends Fragment {
    /**
     * Same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;// 成功
    public boolean hasFirstRefresh = false;
    /**
     * Set in onAttach; the cast fails if the host activity is not an EBBaseActivity.
     */
    public EBBaseActivity context;
    public Unbinder bind;
    protected IntentClass mIntentClass;
    /**是否保持活跃状态*/
    protected boolean mKeepingAlive = true;
    private SubmitProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (EBBaseActivity) context;
    }

    @Override
    public void onResume() {
        // Thunder is bound on every resume but unbound only once, in onDestroy.
        Thunder.bind(this);
        super.onResume();
        Log.d("EBBaseFragment:==", getClass().getSimpleName());
        mKeepingAlive = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is cleared when the view goes and set again on the next resume. Any Unbinder a
        // subclass stored in bind is released here.
        mKeepingAlive = false;
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mKeepingAlive = false;
        Thunder.unbind(this);
    }

    /**
     * 跳转到下一个Activity,无需返回参数
     */
    protected void turnToNextActivity(Class<?> cls) {
        Intent intent = null;
        // Falls back to the parent fragment's activity; if neither has one, no activity is
        // started.
        if (getActivity() != null) {
            intent = new Intent(getActivity(), cls);
        } else if (getParentFragment() != null && getParentFragment().getActivity() != null) {
            intent = new Intent(getParentFragment().getActivity(), cls);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    protected void turnToNextActivityForResult(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivityForResult(intent, 0);
    }

    protected void turnToNextActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    protected void turnToNextActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到下一个Activity,携带参数
     */
    protected void turnToNextActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * When not logged in, opens the login screen and returns false so the caller can stop.
     */
    public boolean checkIsLogin() {
        boolean islogin = LoginManager.getInstance().isLogin();
        if (!islogin) {
            turnToNextActivity(EBLoginActivity.class);
        }
        return islogin;
    }


    /**
     * 显示提示框
     */
    public void showProgressDialog(String content) {
        // Does nothing while the fragment is not visible. Otherwise any earlier dialog is closed
        // first, so at most one is open.
        if (!isVisible()) {
            return;
        }
        try {
            dismissProgressDialog();
            progressDialog = new SubmitProgressDialog(context);
            progressDialog.show();
            progressDialog.setProgressText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭提示框
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } finally {
            // The field is cleared even if dismissing throws, so a later call never reuses a stale
            // dialog.
            progressDialog = null;
        }
    }



    /**
     * Order matters: intent data first, then the top bar, then the other views; the last two are
     * empty hooks.
     */
    protected void initSteps() {
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    /**
     * 在此获取启动Activity的Intent携带的参数
     */
    protected void initExtraIntentData() {
        // Needs an attached activity.
        mIntentClass = new IntentClass(getActivity().getIntent());
    }

    /**
     * 初始化Top Bar
     */
    protected void initTopBarViews() {
    }

    /**
     * 在此设定其他界面元素
     */
    protected void initOthers() {
    }

    public int getStatusBarHeight(Activity context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the resource is absent, and looking up id 0 throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelOffset(resourceId);
    }
}
