/*
 * Shows a patient's visit records as a list of rows. Each row has a formatted time, a description
 * and a coloured status. The adapter keeps its own record list and overrides the item count, view
 * creation and binding of its base class, so the base class's header, footer and no-data rows
 * never appear. Records arrive through notifyDataChanged, which either replaces or appends them.
 * getContent picks the doctor-side or patient-side wording from mPlatform. A click hands the
 * record stored on the row back to the listener.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.Constants;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 就诊记录适配器
 */
public class RecordRVAdapter extends RecyclerArrayAdapter<ClinicRecordBean, RVViewHolder> implements IDataAdapter<ArrayList<ClinicRecordBean>>{
    /**
     * Hides the base class's public field of the same name. The constructor sets only this one.
     */
    private LayoutInflater mInflater;
    /**
     * Rows come from this list, not from the base class's list. The base add, clear and
     * getDataCount methods neither see nor change it, while getItemCount, getData and isEmpty here
     * all read it.
     */
    private ArrayList<ClinicRecordBean> mRecordBeans = new ArrayList<>();
    private OnItemClickListener<ClinicRecordBean> mOnItemClickListener;
    /**
     * Kept only so that a refresh can scroll back to the top.
     */
    private RecyclerView mRecyclerView;

    /**
     * Any value other than the two platform constants is ignored, so mPlatform keeps its earlier
     * value, which starts as the doctor platform.
     */
    public void setPlatform(int platform) {
        if(platform == Constants.DOCTOR_PLATFORM || platform == Constants.MASS_PLATFORM)
            mPlatform = platform;
    }

    /**
     * 0:医生版本
     * 1:患者版本
     */
    private int mPlatform = Constants.DOCTOR_PLATFORM;

    public RecordRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<ClinicRecordBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 患者版
     */
    private String getMassPlatformDesc(ClinicRecordBean item){
        String message = "";
        String type = null;
        // A null type is treated as 0, which goes to the fallback at the end. Types 4, 7 and 10
        // set only a type label and also fall through to it.
        switch (item.type == null ? 0 : item.type) {
            case 1:
            case 16:
            case 23:
                message = "我向%s发起的一次在线咨询";
                return String.format(Locale.getDefault(), message, item.doctorName);
            case 2:
            case 11:
            case 12:
            case 14:
                message = "我向%s发起了一次在线咨询";
                return String.format(Locale.getDefault(), message, item.doctorName);
            case 3:
                message = "%s向我发起的随访咨询";
                return String.format(Locale.getDefault(), message, item.doctorName);
            case 4:
                type = "线下会诊";
                break;
            case 7:
                type = "医生咨询";
                break;
            case 10:
                type = "义诊咨询";
                break;
            case 13:
                message = "%s对我的哮喘评估.";
                // Types 13 and 15 write "系统" in place of the doctor when doctorName is null or
                // empty.
                return String.format(Locale.getDefault(), message,  TextUtils.isEmpty(item.doctorName) ? "系统" : item.doctorName);
            case 15:
                message = "%s对我的团队哮喘评估.";
                return String.format(Locale.getDefault(), message,  TextUtils.isEmpty(item.doctorName) ? "系统" : item.doctorName);
            case 17:
                message = "我向%s发起了一次优质就医.";
                return String.format(Locale.getDefault(), message, item.doctorName);
            case 18:
                message = "我向%s发起了一次优质就医.";
                return String.format(Locale.getDefault(), message, item.doctorName);
            case 19:
                message = "我向%s发起了一次优质就医.";
                return String.format(Locale.getDefault(), message, item.doctorName);
            case 32:
                message = "我向%s发起了一次电话咨询.";
                return String.format(Locale.getDefault(), message, item.doctorName);
            default:
                break;
        }
        // Null name and null label both become empty strings. Example: type 4 with doctorName "A"
        // gives "我向A医生发起的线下会诊", and an unlisted type with no name gives "我向医生发起的".
        message = "我向%s医生发起的%s";
        return String.format(Locale.getDefault(), message, item.doctorName == null ? "" : item.doctorName, type == null ? "" : type);
    }

    /**
     * 获取内容
     */
    public String getContent(ClinicRecordBean item){
        // Returns "" if mPlatform matches neither constant.
        String content = "";
        switch (mPlatform){
            case Constants.DOCTOR_PLATFORM:
                content = getDoctorPlatformDesc(item);
                break;
            case Constants.MASS_PLATFORM:
                content = getMassPlatformDesc(item);
                break;
        }
        return content;
    }
    /**
     * 医生版
     */
    public String getDoctorPlatformDesc(ClinicRecordBean item){
        String message = "";
        String type = null;
        // Unlike the patient-side method, a null type returns "" instead of using the fallback
        // sentence.
        if(item.type == null){
            return message;
        }
        switch (item.type) {
            case 3: message = "我对%s用户发起的随访咨询"; return String.format(Locale.getDefault(), message, item.userName == null ? "xx" : item.userName);
            case 1:
            case 2:
            case 14:
            case 16:
            case 23: message = "%s发起的在线咨询."; return String.format(Locale.getDefault(), message, item.userName);
            case 4: type = "线下会诊"; break;
            // Types 8 and 9 name the other doctor, from doctorName, rather than the user; a null
            // name shows as "xx".
            case 8: return String.format(Locale.getDefault(), "%s向我发起的咨询", item.doctorName == null ? "xx" : item.doctorName);
            case 9: return String.format(Locale.getDefault(), "%s向我发起的咨询", item.doctorName == null ? "xx" : item.doctorName);
            case 10: type = "义诊咨询"; break;
            case 11:
            case 12:
            case 17: message = "%s发起的优质就医."; return String.format(Locale.getDefault(), message, item.userName);
            case 13: message = "%s患者的哮喘评估"; return String.format(Locale.getDefault(), message, item.userName == null ? "xx" : item.userName);
            case 15: message = "%s患者的团队哮喘评估"; return String.format(Locale.getDefault(), message, item.userName == null ? "xx" : item.userName);
            case 18: message = "%s发起的优质就医."; return String.format(Locale.getDefault(), message, item.userName);
            case 19: message = "%s发起的优质就医."; return String.format(Locale.getDefault(), message, item.userName);
            case 32: message = "%s发起的电话咨询."; return String.format(Locale.getDefault(), message, item.userName);
            default: break;
        }
        message = "%s用户发起的%s.";
        // Used by types 4 and 10 and any unlisted type. Example: type 10 with userName "U" gives
        // "U用户发起的义诊咨询.", and a null name is replaced by "xx用户".
        return String.format(Locale.getDefault(), message, item.userName == null ? "xx用户" : item.userName, type == null ? "" : type);
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // A position outside the list leaves the holder exactly as it was bound before.
        ClinicRecordBean clinicRecord = getClinicRecordBean(position);
        if(clinicRecord==null)
            return;
        String trans = null;
        // An empty date, a null result or any exception thrown by DateUtil.trans all leave the
        // time blank.
        if (!TextUtils.isEmpty(clinicRecord.date)){
            try {
                trans = DateUtil.trans(clinicRecord.date);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(trans == null)
            trans = "";
        holder.setTextViewText(R.id.tv_time, trans);
        holder.setTextViewText(R.id.tv_content, getContent(clinicRecord));
        // Text and colour both come from the same status value.
        holder.setTextViewText(R.id.status_tv,queryStatus(clinicRecord.status), queryTextColor(clinicRecord.status));
        // The click reads the record back from the view tag rather than from a captured position.
        // Each rebind replaces both the tag and the listener, so a recycled row always reports its
        // current record.
        holder.getItemView().setTag(clinicRecord);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v, (ClinicRecordBean) v.getTag());
                }
            }
        });
    }

    private ClinicRecordBean getClinicRecordBean(int position) {
        if(mRecordBeans == null || position < 0 || position >= mRecordBeans.size()){
            return null;
        }
        return mRecordBeans.get(position);
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every row uses the same layout, even though the base
        // getItemViewType still runs.
        View v = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new RVViewHolder(v);
    }


    @Override
    public void notifyDataChanged(ArrayList<ClinicRecordBean> data, boolean isRefresh) {
        // A refresh replaces the list, and any other call appends to it, as when loading further
        // pages. data must not be null, because ArrayList.addAll throws on null.
        if(isRefresh) {
            mRecordBeans.clear();
        }
        mRecordBeans.addAll(data);
        notifyDataSetChanged();
        // The scroll comes after the notify, so the list returns to the first of the new rows.
        if(isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<ClinicRecordBean> getData() {
        // Returns the live list, not a copy. A caller's changes alter the rows without any
        // notification.
        return mRecordBeans;
    }

    @Override
    public int getItemCount() {
        return mRecordBeans.size();
    }

    @Override
    public boolean isEmpty() {
        return mRecordBeans.isEmpty();
    }


    /**
     * 根据状态返回显示文字
     * @param status  状态
     */
    public String queryStatus(Integer status){
        // Status 0, 1, 6 and 9 give "正在进行", 2 gives "已完成", and 5 and 8 give "等待审核". Null or any
        // other value gives "".
        String statusText = "";
        if(null != status){
            switch (status){
                case 0:
                    statusText = "正在进行";
                    break;
                case 1:
                    statusText = "正在进行";
                    break;
                case 2:
                    statusText ="已完成";
                    break;
                case 8:
                case 5:
                    statusText="等待审核";
                    break;
                case 6:
                case 9:
                    statusText="正在进行";
                    break;
            }
        }
        return statusText;
    }

    private int queryTextColor(Integer status) {
        if(status != null) {
            // Only 0 and 1 are green (#2AC28A). Every other status, including 6 and 9 which share
            // the same text, is grey (#666666).
            if(status == 0 || status == 1) {
                return Color.parseColor("#2AC28A");
            }
        }
        return Color.parseColor("#666666");
    }
}
