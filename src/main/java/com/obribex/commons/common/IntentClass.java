/*
 * Builds and reads Intent extras through a fluent interface that hides an API-level split. On
 * Jelly Bean and later, add methods stage values in a private Bundle that a bindIntent call copies
 * into the Intent with putExtras; on older versions they write extras to the Intent directly.
 * Values must therefore be added before the bindIntent call that copies them, or bindIntent() must
 * be called again afterwards. Built from an incoming Intent, the same object reads values back,
 * and fixed default keys such as STRING, BOOLEAN0 or INTEGER let sender and receiver agree without
 * naming keys.
 */
package com.obribex.commons.common;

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
     * Staging area for values on Jelly Bean and later; on older versions it stays null unless
     * getBundle fills it.
     */
    private Bundle mBundle;
    private Intent mIntent;
    private Class<? extends Activity> mDestClazz;
    private Context mContext;
    private Fragment mFragment;
    /**
     * Evaluated once when the class loads; every branch below picks Bundle or Intent storage by
     * it.
     */
    private static final boolean VERSION_JELLY_BEAN= Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    /**
     * Starts empty; on older versions only the Intent exists, so add methods write straight to its
     * extras.
     */
    public IntentClass(){
        mIntent=new Intent();
        if(VERSION_JELLY_BEAN){
           mBundle=new Bundle();
        }
    }
    /**
     * Returns the raw field, which may be null on older versions; getBundle fills it on demand
     * instead.
     */
    public Bundle getmBundle() {
        return mBundle;
    }

    /**
     * Wraps a received Intent for reading. A null Intent is replaced by an empty one, and on Jelly
     * Bean and later its extras become mBundle, or an empty Bundle when it has none.
     */
    public IntentClass(Intent intent){
        this.mIntent=intent;
        if(this.mIntent==null){
            this.mIntent=new Intent();
        }
        if(VERSION_JELLY_BEAN) {
            mBundle=this.mIntent.getExtras();
            if(mBundle==null){
                mBundle=new Bundle() ;
            }

        }
    }

    /**
     * An empty or null key or value is skipped, so an empty string is never stored and the reader
     * gets null. Returns this for chaining.
     */
    public IntentClass addString(String key, String value) {

        if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putString(key, value);
            }else {
                mIntent.putExtra(key, value);
            }
        }

        return this;
    }

    // Stores the value under the default STRING key
    public IntentClass add(String string){
        return addString(string);
    }

    // Stores the value under the default INTEGER key
    public IntentClass add(Integer integer){
        return addInteger(integer);
    }


    /**
     * Writes under the default key STRING, which getString() reads back.
     */
    public IntentClass addString(String value){
        return addString("STRING",value);
    }

    public String getString(){
        return getString("STRING");
    }



    /**
     * Numbered keys STRING0 to STRING6 let several default-keyed strings travel together, each
     * with a matching getter.
     */
    public IntentClass addString0(String value){
        return addString("STRING0",value);
    }

    public String getString0(){
        return getString("STRING0");
    }

    public IntentClass addString1(String value){
        return addString("STRING1",value);
    }

    public String getString1(){
        return getString("STRING1");
    }

    public IntentClass addString2(String value){
        return addString("STRING2",value);
    }

    public String getString2(){
        return getString("STRING2");
    }
    public IntentClass addString3(String value){
        return addString("STRING3",value);
    }

    public String getString3(){
        return getString("STRING3");
    }
    public IntentClass addString4(String value){
        return addString("STRING4",value);
    }

    public String getString4(){
        return getString("STRING4");
    }
    public IntentClass addString5(String value){
        return addString("STRING5",value);
    }

    public String getString5(){
        return getString("STRING5");
    }
    public IntentClass addString6(String value){
        return addString("STRING6",value);
    }

    public String getString6(){
        return getString("STRING6");
    }


    /**
     * Returns null for an empty key or a missing entry.
     */
    public String getString(String key){
         if(!TextUtils.isEmpty(key)){
             if(VERSION_JELLY_BEAN) {
                 return mBundle.getString(key);
             }else {
                 return mIntent.getStringExtra(key);
             }
         }
         return null;
     }

    /**
     * A null value is skipped, so the reader then sees false rather than null.
     */
    public IntentClass addBoolean(String key, Boolean value) {
        if(!TextUtils.isEmpty(key)&&value!=null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putBoolean(key, value);
            }else {
               mIntent.putExtra(key, value);
            }
        }
        return this;
    }

    public IntentClass addBoolean(Boolean value){
        return addBoolean("BOOLEAN",value);
    }


    public IntentClass addBoolean0(Boolean value){
        return addBoolean("BOOLEAN0",value);
    }

    public IntentClass addBoolean1(Boolean value){
        return addBoolean("BOOLEAN1",value);
    }

    public IntentClass addBoolean2(Boolean value){
        return addBoolean("BOOLEAN2",value);
    }

    public IntentClass addBoolean3(Boolean value){
        return addBoolean("BOOLEAN3",value);
    }

    public Boolean getBoolean3(){
        return getBoolean("BOOLEAN3");
    }


    public Boolean getBoolean(){
        return getBoolean("BOOLEAN");
    }

    public Boolean getBoolean0(){
        return getBoolean("BOOLEAN0");
    }

    public Boolean getBoolean1(){
        return getBoolean("BOOLEAN1");
    }

    public Boolean getBoolean2(){
        return getBoolean("BOOLEAN2");
    }

    /**
     * Returns null only for an empty key; a missing entry yields false on both paths, so with a
     * non-empty key the result is never null.
     */
    public Boolean getBoolean(String key){
         if(!TextUtils.isEmpty(key)){
             if(VERSION_JELLY_BEAN){
                return mBundle.getBoolean(key);
             }else {
                 return mIntent.getBooleanExtra(key,false);
             }
         }
         return null;

     }
    /**
     * Unlike getBoolean(), this reads a missing BOOLEAN entry as true.
     */
    public boolean getBooleanDefaultTrue() {
        return getBooleanDefaultTrue("BOOLEAN");
    }

    /**
     * defaultValue is returned both for an empty key and for a missing entry.
     */
    public boolean getBooleanWithDefault(String key,boolean defaultValue){
        if(!TextUtils.isEmpty(key)){
            if(VERSION_JELLY_BEAN){
               return mBundle.getBoolean(key,defaultValue);
            }else {
               return mIntent.getBooleanExtra(key,defaultValue);
            }
        }
        return defaultValue;
    }

    public boolean getBooleanDefaultTrue(String key){
        return getBooleanWithDefault(key,true);
    }

    /**
     * A missing entry reads as 0 on both paths; the result is null only for an empty key.
     */
    public Float getFloat(String key){
        if(!TextUtils.isEmpty(key)) {
            if(VERSION_JELLY_BEAN){
              return mBundle.getFloat(key);
           }else {
               return mIntent.getFloatExtra(key,0f);
            }
        }
        return null;
    }

    public Float getFloat(){

        return getFloat("FLOAT");
    }


    public IntentClass addSerializable(String key,Serializable value){
        if(!TextUtils.isEmpty(key)&&value!=null){
            if(VERSION_JELLY_BEAN) {
                mBundle.putSerializable(key, value);
            }else {
              mIntent.putExtra(key, value);
            }
        }
        return this;
    }

    public IntentClass addSerializable(Serializable value){
        return addSerializable("SERIALIZABLE",value);
    }

    /**
     * Unchecked cast: the caller's assignment fixes T, so a type mismatch throws
     * ClassCastException at the call site rather than here.
     */
    public <T> T getSerializable(String key){
        if(!TextUtils.isEmpty(key)){
            if(VERSION_JELLY_BEAN) {
                return (T) mBundle.getSerializable(key);
            }else {
                return (T) mIntent.getSerializableExtra(key);
            }
        }
        return null;
    }

    public <T> T getSerializable(){
        return getSerializable("SERIALIZABLE");
    }

    /**
     * A null Integer is skipped, so getInteger then returns -1 or the given default.
     */
    public IntentClass addInteger(String key, Integer value) {
        if(!TextUtils.isEmpty(key)&&value!=null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putInt(key, value);
            }else {
                mIntent.putExtra(key, value);
            }
        }
        return this;
    }

    public IntentClass addInteger(Integer value){
        return addInteger("INTEGER",value);
    }

    public IntentClass addInteger0(Integer value){
        return addInteger("INTEGER0",value);
    }

    public IntentClass addInteger1(Integer value){
        return addInteger("INTEGER1",value);
    }

    public IntentClass addInteger2(Integer value){
        return addInteger("INTEGER2",value);
    }

    /**
     * Null or empty lists are skipped, so getIntegers returns null rather than an empty list.
     */
    public IntentClass addIntegers(String key, ArrayList<Integer> values) {
        if(!TextUtils.isEmpty(key)&&values!=null&&values.size()>0) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putIntegerArrayList(key, values);
            }else {
                mIntent.putExtra(key,values);
            }
        }
        return this;
    }

    public ArrayList<Integer> getIntegers(String key){
        if(!TextUtils.isEmpty(key)) {
            if(VERSION_JELLY_BEAN) {
               return mBundle.getIntegerArrayList(key);
           }else {
               return mIntent.getIntegerArrayListExtra(key);
            }
        }
        return null;
    }

    /**
     * -1 stands for both a missing entry and an empty key, so a stored -1 cannot be told apart
     * from absence; the two-argument form picks another default.
     */
    public int getInteger(String key){
        if(!TextUtils.isEmpty(key)){
            if(VERSION_JELLY_BEAN) {
                return mBundle.getInt(key,-1);
            }else {
                return mIntent.getIntExtra(key,-1);
            }
        }
        return -1;
    }


    public int getInteger(String key,int defaultInteger){
        if(!TextUtils.isEmpty(key)){
            if(VERSION_JELLY_BEAN) {
                return mBundle.getInt(key,defaultInteger);
            }else {
                return mIntent.getIntExtra(key,defaultInteger);
            }
        }
        return  defaultInteger;
    }



    /**
     * Reads INTEGER, which addInteger(Integer) and add(Integer) write.
     */
    public int getInteger(){
       return  getInteger("INTEGER");
    }
    public int getInteger0(){
        return  getInteger("INTEGER0");
    }

    public int getInteger1(){
        return  getInteger("INTEGER1");
    }

    public int getInteger2(){
        return  getInteger("INTEGER2");
    }
    /**
     * This default key is spelled Double, unlike the upper-case keys elsewhere, so sender and
     * receiver must use this pair or that exact key.
     */
    public IntentClass addDouble(Double value){
        return addDouble("Double",value);
    }
    public Double getDouble(){
        return getDouble("Double");
    }


    public IntentClass addDouble(String key, Double value) {
        if(!TextUtils.isEmpty(key)&&value!=null){
            if(VERSION_JELLY_BEAN) {
                mBundle.putDouble(key, value);
            }else {
               mIntent.putExtra(key, value);
            }
        }
        return this;
    }

    /**
     * A missing entry reads as 0.0; the result is null only for an empty key.
     */
    public Double getDouble(String key){
         if(!TextUtils.isEmpty(key)){
             if(VERSION_JELLY_BEAN){
               return mBundle.getDouble(key);
            }else {
               return mIntent.getDoubleExtra(key,0.0D);
            }
         }
         return null;
    }

    public IntentClass addFloat(String key, Float value) {
        if(!TextUtils.isEmpty(key)&&value!=null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putFloat(key, value);
            }else {
               mIntent.putExtra(key, value);
            }
        }
        return this;
    }

    /**
     * char is primitive, so only the key is checked.
     */
    public IntentClass addChar(String key, char value){
        if(!TextUtils.isEmpty(key)) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putChar(key, value);
            }else {
                mIntent.putExtra(key, value);
            }
        }
        return this;
    }

    public IntentClass addShort(String key, Short value) {
        if(!TextUtils.isEmpty(key)&&value!=null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putShort(key, value);
            }else {
               mIntent.putExtra(key, value);
            }
        }
        return this;
    }

    public IntentClass addByte(String key, Byte value) {
        if(!TextUtils.isEmpty(key)&&value!=null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putByte(key, value);
            }else {
                mIntent.putExtra(key, value);
            }
        }
        return this;
    }

    /**
     * Stores under the fixed key PARCELABLE, which the no-argument getParcelable reads.
     */
    public IntentClass addParcelable(Parcelable value) {
        if(value!=null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putParcelable("PARCELABLE", value);
            }else {
               mIntent.putExtra("PARCELABLE", value);
            }
        }
        return this;
    }

    /**
     * The caller's assignment fixes the return type; a missing entry gives null.
     */
    public <T extends Parcelable> T  getParcelable(){
        if(VERSION_JELLY_BEAN) {
          return  mBundle.getParcelable("PARCELABLE");
        }else {
            return  mIntent.getParcelableExtra("PARCELABLE");
        }
    }

    public IntentClass addParcelable(String key,Parcelable value) {
        if(!TextUtils.isEmpty(key)&&value!=null) {
            if(VERSION_JELLY_BEAN) {
                mBundle.putParcelable(key, value);
            }else {
                mIntent.putExtra(key, value);
            }

        }
        return this;
    }

    /**
     * Null or empty lists are skipped. This stores a list, unlike the String[] overload below, so
     * the receiver must read it back as a list.
     */
    public IntentClass addStringArray(String key, ArrayList<String> value){
        if(!TextUtils.isEmpty(key)&&value!=null&&value.size()>0) {
            if(VERSION_JELLY_BEAN){
                mBundle.putStringArrayList(key, value);
            }else {
                mIntent.putExtra(key,value);
            }
        }
        return this;
    }

    public IntentClass addStringArray(String key, String[] value){
        if(!TextUtils.isEmpty(key)&&value!=null&&value.length>0) {
            if(VERSION_JELLY_BEAN){
                mBundle.putStringArray(key, value);
            }else {
                mIntent.putExtra(key,value);
            }
        }
        return this;
    }

    public IntentClass addSingleTopFlag(){
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public IntentClass addNewTaskFlag(){
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public IntentClass addClearTopFlag(){
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb onward; below that this call does
     * nothing.
     */
    public IntentClass addClearTaskFlag(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return this;
    }

    /**
     * Replaces every flag set so far, including those added by the methods above, with none.
     */
    public IntentClass clearFlag(){
        mIntent.setFlags(0);
        return this;
    }

    public IntentClass addFlags(int flags){
        mIntent.addFlags(flags);
        return this;
    }

    /**
     * Sets the target component and, on Jelly Bean and later, copies the staged values into the
     * Intent. Values added after this call are missing from the returned Intent unless
     * bindIntent() runs again. Null arguments leave the Intent untouched and record nothing.
     */
    public Intent bindIntent(Context context,Class<? extends Activity>clazz){
        if(context!=null&&clazz!=null) {
            mIntent.setClass(context, clazz);
            mContext = context;
            mDestClazz = clazz;
            if(VERSION_JELLY_BEAN==true) {
                mIntent.putExtras(mBundle);
            }
            return mIntent;
        }
        return mIntent;
    }

   /**
    * The component is built from the fragment's context; mContext is not set on this path, so
    * getContext returns null unless the Context overload also ran.
    */
   public Intent bindIntent(Fragment fragment,Class<? extends Activity>clazz){
       if(fragment!=null&&clazz!=null) {
          mIntent.setClass(fragment.getContext(), clazz);
          mFragment = fragment;
          mDestClazz = clazz;
           if(VERSION_JELLY_BEAN==true) {
              mIntent.putExtras(mBundle);
           }
           return mIntent;
       }
       return mIntent;
    }

    public Fragment getFragment(){
        return mFragment;
    }

    public Context getContext(){
        return mContext;
    }

    public Class<? extends Activity> getDestClazz(){
        return mDestClazz;
    }

    /**
     * Copies the staged Bundle into the Intent again; does nothing while mBundle is null, as on
     * older versions before getBundle.
     */
    public IntentClass bindIntent() {
        if(mIntent==null||mBundle==null) {
           return this;
        }
        mIntent.putExtras(mBundle);
        return this;
    }

    /**
     * Sets only the action and data; unlike bindIntent(String) it does not copy mBundle, so staged
     * values need a separate bindIntent() call.
     */
    public IntentClass bindIntent(String action, Uri uri) {
        if(!TextUtils.isEmpty(action)){
          mIntent.setAction(action);
        }
        if(uri!=null){
          mIntent.setData(uri);
        }
        return this;
    }

    /**
     * An empty action keeps the current one; staged values are copied as in the class-binding
     * overloads.
     */
    public IntentClass bindIntent(String action){
        if(!TextUtils.isEmpty(action)){
          mIntent.setAction(action);
        }
        if(VERSION_JELLY_BEAN==true) {
           mIntent.putExtras(mBundle);
        }
        return this;
    }

    /**
     * Staged Bundle values appear in this Intent only after a bindIntent variant has copied them.
     */
    public Intent getIntent()
    {
        return mIntent;
    }

    /**
     * Fills mBundle from the Intent's extras, or with a new Bundle when there are none, so the
     * result is never null.
     */
    public Bundle getBundle()
    {
        if(mBundle==null)
        {
            mBundle=mIntent.getExtras();
            if(mBundle==null)
            {
                mBundle=new Bundle();
            }
        }
        return mBundle;
    }

    /**
     * Writes straight into the Intent and bypasses mBundle; on Jelly Bean and later, a bindIntent
     * copy made afterwards overwrites any same-named keys with the staged values.
     */
    public void addBundle(Bundle bundle)
    {
        mIntent.putExtras(bundle);
    }

    /**
     * Drops only the recorded binding targets; the Intent, its flags and the staged values are
     * kept.
     */
    public void clear(){
        mContext=null;
        mFragment=null;
        mDestClazz=null;
    }
}
