/*
 * Fluent builder around one Intent and, on API 16 (JELLY_BEAN) and later, one separate Bundle. On
 * those versions the add methods stage extras in the Bundle, which reaches the Intent only when a
 * bindIntent variant calls putExtras; on older versions they write straight into the Intent.
 * bindIntent with a Context or Fragment sets the target and records the caller and destination for
 * ActivityHelper, which reads them through the getters and resets them with clear(). Add methods
 * ignore an empty key or a null value (and empty strings or arrays), and every add and flag method
 * returns this for chaining.
 */
package com.obribex.commons.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentClass {
    /**
     * Fixed once per instance from SDK_INT; it selects for the instance's lifetime whether extras
     * go through mBundle or directly into mIntent.
     */
    private final boolean VERSION_JELLY_BEAN;
    /**
     * Staging area for extras on JELLY_BEAN and later. It stays null below that version, which is
     * why every bundle access is guarded by VERSION_JELLY_BEAN.
     */
    private Bundle mBundle;
    /**
     * mContext, mFragment and mDestClazz are set by bindIntent and read by ActivityHelper. clear()
     * resets all three but keeps the Intent and its extras.
     */
    private Context mContext;
    private Fragment mFragment;
    private Intent mIntent;
    private Class<? extends Activity> mDestClazz;

    public IntentClass() {
        mIntent = new Intent();
        VERSION_JELLY_BEAN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN?true: false;
        if(VERSION_JELLY_BEAN) {
            mBundle = new Bundle();
        }

    }

    /**
     * Wraps a received Intent, or a new one if null. On JELLY_BEAN and later its extras seed the
     * bundle, so the get methods can read values passed in with it.
     */
    public IntentClass(Intent intent) {
        VERSION_JELLY_BEAN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN?true: false;
        mIntent = intent;
        if(mIntent == null) {
            mIntent = new Intent();
        }

        if(VERSION_JELLY_BEAN) {
            mBundle = mIntent.getExtras();
            if(mBundle == null) {
                mBundle = new Bundle();
            }
        }

    }

    public IntentClass addString(String key, String value) {
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putString(key, value);
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public String getString(String key) {
        // Reads from the same store the add methods write to; an empty key yields null.
        return !TextUtils.isEmpty(key)?(VERSION_JELLY_BEAN?mBundle.getString(key):mIntent.getStringExtra(key)):null;
    }

    public IntentClass addBoolean(String key, Boolean value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putBoolean(key, value.booleanValue());
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public Boolean getBoolean(String key) {
        // A missing key reads as false on both paths, while an empty key returns null.
        return !TextUtils.isEmpty(key)?(VERSION_JELLY_BEAN?Boolean.valueOf(mBundle.getBoolean(key)):Boolean.valueOf(mIntent.getBooleanExtra(key, false))):null;
    }

    public IntentClass addSerializable(String key, Serializable value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putSerializable(key, value);
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public <T> T getSerializable(String key) {
        // Unchecked cast to the caller's T, so a wrong type fails with ClassCastException at the
        // caller's assignment rather than here.
        return !TextUtils.isEmpty(key)?(VERSION_JELLY_BEAN?(T) mBundle.getSerializable(key):(T)mIntent.getSerializableExtra(key)):null;
    }

    public IntentClass addInteger(String key, Integer value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putInt(key, value.intValue());
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public int getInteger(String key) {
        // A missing key yields 0 from the bundle path and -1 from the Intent path; an empty key
        // yields -1.
        return !TextUtils.isEmpty(key)?(VERSION_JELLY_BEAN?mBundle.getInt(key):mIntent.getIntExtra(key, -1)):-1;
    }

    public IntentClass addDouble(String key, Double value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putDouble(key, value.doubleValue());
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public Double getDouble(String key) {
        // A missing key yields 0.0 on both paths; an empty key yields null.
        return !TextUtils.isEmpty(key)?(VERSION_JELLY_BEAN?Double.valueOf(mBundle.getDouble(key)):Double.valueOf(mIntent.getDoubleExtra(key, 0.0D))):null;
    }

    public IntentClass addFloat(String key, Float value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putFloat(key, value.floatValue());
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    /**
     * Only the key is checked, because a primitive char cannot be null.
     */
    public IntentClass addChar(String key, char value) {
        if(!TextUtils.isEmpty(key)) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putChar(key, value);
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public IntentClass addShort(String key, Short value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putShort(key, value.shortValue());
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public IntentClass addByte(String key, Byte value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putByte(key, value.byteValue());
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public IntentClass addParcelable(String key, Parcelable value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putParcelable(key, value);
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public IntentClass addStringArray(String key, ArrayList<String> value) {
        // Empty lists are dropped like null ones, so a reader sees an empty value the same as a
        // missing key.
        if(!TextUtils.isEmpty(key) && value != null && value.size() > 0) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putStringArrayList(key, value);
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public IntentClass addStringArray(String key, String[] value) {
        if(!TextUtils.isEmpty(key) && value != null && value.length > 0) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putStringArray(key, value);
            } else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    public IntentClass addSingleTopFlag() {
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public IntentClass addNewTaskFlag() {
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public IntentClass addClearTopFlag() {
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    public IntentClass addClearTaskFlag() {
        // FLAG_ACTIVITY_CLEAR_TASK exists from HONEYCOMB on; on older versions nothing is added.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return this;
    }

    public IntentClass clearFlag() {
        // Replaces all flags, including any added earlier by the flag methods or by
        // ActivityHelper.
        mIntent.setFlags(0);
        return this;
    }

    /**
     * ORs into the existing flags; for example, SINGLE_TOP followed by CLEAR_TOP leaves both set.
     */
    public IntentClass addFlags(int flag) {
        mIntent.addFlags(flag);
        return this;
    }

    /**
     * With a null argument nothing is set and the Intent is returned as it is. On JELLY_BEAN and
     * later, extras added after this call stay only in the bundle unless a bindIntent variant runs
     * again.
     */
    public Intent bindIntent(Context context, Class<? extends Activity> destClass) {
        if(context != null && destClass != null) {
            mIntent.setClass(context, destClass);
            mContext = context;
            mDestClazz = destClass;
            if(VERSION_JELLY_BEAN) {
                mIntent.putExtras(mBundle);
            }

            return mIntent;
        } else {
            return mIntent;
        }
    }

    public Intent bindIntent(Fragment fragment, Class<? extends Activity> destClass) {
        if(fragment != null && destClass != null) {
            // The target package comes from fragment.getContext(), so the fragment should be
            // attached to a host when this is called.
            mIntent.setClass(fragment.getContext(), destClass);
            mFragment = fragment;
            mDestClazz = destClass;
            if(VERSION_JELLY_BEAN) {
                mIntent.putExtras(mBundle);
            }

            return mIntent;
        } else {
            return mIntent;
        }
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public Context getContext() {
        return mContext;
    }

    public Class<? extends Activity> getDestClazz() {
        return mDestClazz;
    }

    /**
     * Copies the staged bundle into the Intent without touching the target or action. Below
     * JELLY_BEAN mBundle is null, so this does nothing.
     */
    public IntentClass bindIntent() {
        if(mIntent != null && mBundle != null) {
            mIntent.putExtras(mBundle);
        }

        return this;
    }

    /**
     * Sets the action and data for an implicit launch but does not copy the bundle, so staged
     * extras need a later bindIntent() to be included.
     */
    public IntentClass bindIntent(String action, Uri data) {
        if(!TextUtils.isEmpty(action)) {
            mIntent.setAction(action);
        }

        if(data != null) {
            mIntent.setData(data);
        }

        return this;
    }

    public IntentClass bindIntent(String action) {
        if(!TextUtils.isEmpty(action)) {
            mIntent.setAction(action);
        }

        if(VERSION_JELLY_BEAN) {
            mIntent.putExtras(mBundle);
        }

        return this;
    }

    /**
     * Returns the live mIntent, so changes the caller makes to it change this builder too.
     */
    public Intent getIntent() {
        return mIntent;
    }

    /**
     * Leaves the Intent, its flags and its extras intact, so a reused instance carries over
     * earlier extras and flags.
     */
    public void clear() {
        mContext = null;
        mFragment = null;
        mDestClazz = null;
    }
}
