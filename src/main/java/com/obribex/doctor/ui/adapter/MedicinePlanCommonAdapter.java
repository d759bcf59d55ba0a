/*
 * Backs a list of medication plan rows, each showing a dosing time and an amount with its unit,
 * plus a delete icon. The row list is held by reference, and the edit methods change it in place
 * and then call notifyDataSetChanged so the list redraws. This adapter does not handle row clicks
 * itself. Each of the three clickable views carries its row index as a tag and passes the click to
 * the listener given through the constructor or setOnClickListener. That listener can then call
 * deleteMedicineBean, setDrugTime, setDrugName or setDrugName2 with the index.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.protocol.MedicineUtil;
import com.obribex.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class MedicinePlanCommonAdapter extends BaseAdapter implements View.OnClickListener{
    private MedicineCategoryBean mMedicationAdjustment;
    private List<MedicineBean> mMedicineListBeans;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public MedicinePlanCommonAdapter(Context context, MedicineCategoryBean mMedicationAdjustment) {
        mContext = context;
        this.mMedicationAdjustment = mMedicationAdjustment;
    }

    public MedicinePlanCommonAdapter(View.OnClickListener l) {
        mOnClickListener = l;
    }

    public void setMedicineListBeans(List<MedicineBean> medicineListBeans) {
        mMedicineListBeans = medicineListBeans;
    }

    public List<MedicineBean> getMedicineListBeans() {
        return mMedicineListBeans;
    }

    public MedicinePlanCommonAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mMedicineListBeans == null ? 0 : mMedicineListBeans.size();
    }

    @Override
    public MedicineBean getItem(int i) {
        return mMedicineListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // An adapter built without a context takes it from the parent on its first layout; the
        // toast in addEmptyMedicineBean also uses this field.
        if (null == mContext) {
            mContext = viewGroup.getContext();
        }
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_drug_plan_add_layout, null);
            holder.mTimeTv = (TextView) view.findViewById(R.id.time_tv);
            holder.mMedicineTv = (TextView) view.findViewById(R.id.count_tv);
            holder.mDeleteIv = (ImageView) view.findViewById(R.id.delete_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MedicineBean medicationAdjustmentBean = getItem(i);

        // Listeners and tags are set on every bind, not only at inflation, because a recycled row
        // may now show a different index. onClick passes the view on unchanged, so the tag is how
        // the receiver finds the row.
        holder.mDeleteIv.setOnClickListener(this);
        holder.mTimeTv.setOnClickListener(this);
        holder.mMedicineTv.setOnClickListener(this);

        holder.mDeleteIv.setTag(i);
        holder.mTimeTv.setTag(i);
        holder.mMedicineTv.setTag(i);


        if (medicationAdjustmentBean != null) {
            // Amount and unit are joined with no separator and missing parts are skipped, so
            // number 1.5 with unit "mg" shows "1.5mg".
            String mMedicineTips = "";
            if (medicationAdjustmentBean.medicineNum != null) {
                mMedicineTips = mMedicineTips + medicationAdjustmentBean.medicineNum;
            }
            if (medicationAdjustmentBean.medicineUnit != null) {
                mMedicineTips = mMedicineTips + medicationAdjustmentBean.medicineUnit;
            }
            holder.mMedicineTv.setText(mMedicineTips);

            String medicineTokenTime = "";

            if (medicationAdjustmentBean.medicineTokenTime != null) {
                medicineTokenTime = medicationAdjustmentBean.medicineTokenTime;
            }
            holder.mTimeTv.setText(medicineTokenTime);
        }


        return view;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is set are dropped.
        if (null != mOnClickListener) {
            mOnClickListener.onClick(view);
        }
    }


    class ViewHolder {
        public TextView mTimeTv;
        public TextView mMedicineTv;
        public ImageView mDeleteIv;
    }

    /**
     * Adds a new default row. It refuses with a toast when the current last row is null or lacks a
     * time, a unit or a number.
     */
    public void addEmptyMedicineBean(Float num,String unit) {
        if(mMedicineListBeans==null){
            mMedicineListBeans = new ArrayList<>();
        }else {
            if(mMedicineListBeans.size()>0){
                MedicineBean bean = mMedicineListBeans.get(mMedicineListBeans.size()-1);
                if(null==bean||TextUtils.isEmpty(bean.medicineTokenTime)||TextUtils.isEmpty(bean.medicineUnit)||null==bean.medicineNum){
                    Toast.makeText(mContext,"请完善上一个计划信息",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        MedicineBean bean = new MedicineBean();
        bean.medicineUnit = unit;
        bean.medicineNum = num;
        // Default time depends on the existing count: an empty list gives "08:00", one row gives
        // "18:00", and two or more rows give "12:30".
        int size = mMedicineListBeans.size();

        if(size==0){
            bean.medicineTokenTime = "08:00";
        }
        else if(size==1){
            bean.medicineTokenTime = "18:00";
        }
        else{
            bean.medicineTokenTime = "12:30";
        }
        try {
            // A non-positive amount is replaced with the first value of MedicineUtil's generated
            // amount list, and an empty unit with its first generated unit. Any exception here is
            // printed and the row is still added.
            if(bean.medicineNum <=0){
                bean.medicineNum = Float.valueOf(MedicineUtil.generateTokenMedicineAmount().get(0));
            }
            if (TextUtils.isEmpty(bean.medicineUnit)){
                bean.medicineUnit = MedicineUtil.generateTokenMedicineUnit().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With two or more rows, the new row takes the planId of the current last row.
        if(mMedicineListBeans.size()>1){
            MedicineBean lastBean = mMedicineListBeans.get(size-1);
            bean.planId = lastBean.planId;
        }
        // From the third row on, the new row goes just before the last one, so the last row stays
        // last. With rows at 08:00 and 18:00, the third lands at index 1, giving 08:00, 12:30,
        // 18:00.
        if(size<=1) {
            mMedicineListBeans.add(bean);
        }else{
            mMedicineListBeans.add(size-1,bean);
        }
        notifyDataSetChanged();
    }

    public void deleteMedicineBean(int pos){
        // A null list or an index outside it is ignored without notice.
        if(null!=mMedicineListBeans && mMedicineListBeans.size()>pos && pos>=0){
            mMedicineListBeans.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setDrugTime(int pos,String time){
        // The time string is stored as given, with no format check.
        if(null!=mMedicineListBeans && pos>=0 && pos<mMedicineListBeans.size()){
            MedicineBean bean =mMedicineListBeans.get(pos);
            bean.medicineTokenTime = time;
            notifyDataSetChanged();
        }
    }

    public void setDrugName(int pos,String name){
        if(null!=mMedicineListBeans && pos>=0 && pos<mMedicineListBeans.size()){
            // Empty text is ignored. Text that doesn't parse as a float leaves the amount
            // unchanged, but the list is still refreshed.
            if(!TextUtils.isEmpty(name)){
                MedicineBean bean =mMedicineListBeans.get(pos);
                try {
                    bean.medicineNum = Float.valueOf(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Takes amount and unit as one string joined by "_0x11_": "2_0x11_mg" sets amount 2.0 and unit
     * "mg". With no separator only the amount is set, and the unit is kept.
     */
    public void setDrugName2(int pos,String name){
        if(null!=mMedicineListBeans && pos>=0 && pos<mMedicineListBeans.size()){
            if(!TextUtils.isEmpty(name)){
                MedicineBean bean =mMedicineListBeans.get(pos);
                String[] s = name.split("_0x11_");
                if(s.length>=2) {
                    bean.medicineUnit = s[1];
                }
                try {
                    bean.medicineNum = Float.valueOf(s[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyDataSetChanged();
            }
        }
    }
}
