/*
 * Feeds a RecyclerView list of doctor search results, with an optional header row that holds a
 * horizontal list of the doctors passed to setConcernedDoctorTeams. Data rows live in
 * mUserDoctorSearchBeen and are filled through notifyDataChanged. getItem and getItemCount both
 * shift by one while the header flag is on, which keeps adapter positions and list indexes
 * aligned. bindNormal fills each row from its bean, choosing which department, hospital, skill,
 * relation and price views show, and sends row taps to the item listener. The header's inner
 * adapter is rebuilt on each header bind and given that same listener.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class DoctorRVAdapter extends RecyclerArrayAdapter<NoteBean.DoctorSearchsBean, RVViewHolder> implements IDataAdapter<ArrayList<NoteBean.DoctorSearchsBean>> {
    private LayoutInflater mInflater;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private OnItemClickListener<NoteBean.DoctorSearchsBean> mOnItemClickListener;
    /**
     * Backing list for the data rows. It starts empty and is only cleared and appended to, never
     * reassigned, so getData returns this same list object to callers.
     */
    private ArrayList<NoteBean.DoctorSearchsBean> mUserDoctorSearchBeen = new ArrayList<>();
    /**
     * Content of the header row. It stays null until setConcernedDoctorTeams is called and is read
     * again on each header bind.
     */
    private List<NoteBean.DoctorSearchsBean> mConcernedDoctors;

    public DoctorRVAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list stores the reference but leaves the header flag as it was. With no data
     * rows yet, nothing is notified here, so the header first appears on the next
     * notifyDataChanged.
     */
    public void setConcernedDoctorTeams(List<NoteBean.DoctorSearchsBean> concernedDoctors) {
        mConcernedDoctors = concernedDoctors;
        if(mConcernedDoctors != null && mConcernedDoctors.size() > 0){
            setHasHeader(true);
            if(getDataCount()>0){
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RVViewHolder createHeader(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_horizontal_recycler_view_layout,parent,false);
        return new RVViewHolder(view);
    }

    @Override
    public RVViewHolder createNormal(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_doctor_intro_layout_new,parent,false);
        return new RVViewHolder(view);
    }

    /**
     * Rows read this listener when tapped, but the header reads it when it binds, so set it before
     * the header is bound for header items to receive it.
     */
    public void setOnItemClickListener(final OnItemClickListener<NoteBean.DoctorSearchsBean> listener){
        mOnItemClickListener = listener;
    }
    @Override
    public void bindHeader(RVViewHolder holder, int position) {
        initHeaderViews(holder);
    }

    @Override
    public void bindNormal(RVViewHolder holder, int position) {
        // getItem turns the adapter position into a list index first. A null result skips all
        // binding for this holder.
        NoteBean.DoctorSearchsBean bean = getItem(position);
        if(bean != null){
            final NoteBean.DoctorSearchsBean searchBean = bean;
            holder.displayImageView(R.id.doctor_header_iv,searchBean.headUrl,mContext);
            holder.setTextViewText(R.id.doctor_name_tv, fromHtml(searchBean.doctorName));
            holder.setTextViewText(R.id.doctor_clinic_level_tv, fromHtml(searchBean.clinicLevel));
            String deptname = searchBean.deptname;
            // The flag passed here is false when deptname has text and true when it is empty, and
            // the separator line follows the same flag.
            if (!TextUtils.isEmpty(deptname)) {
                holder.setViewGoneOrVisible(R.id.doctor_deptname_tv,false);
                holder.setViewGoneOrVisible(R.id.doctor_deptname_line,false);
                holder.setTextViewText(R.id.doctor_deptname_tv, fromHtml(deptname));
            } else {
                holder.setViewGoneOrVisible(R.id.doctor_deptname_tv,true);
                holder.setViewGoneOrVisible(R.id.doctor_deptname_line,true);
            }
            String hospitalName = searchBean.hospitalName;
            if (!TextUtils.isEmpty(hospitalName)) {
                holder.setViewVisible(R.id.hospital_name_tv,View.VISIBLE);
                // Every "&&" is removed from the hospital name before the HTML parse.
                holder.setTextViewText(R.id.hospital_name_tv, fromHtml(hospitalName.replace("&&", "")));
            } else {
                holder.setViewVisible(R.id.hospital_name_tv,View.GONE);
            }

            String doctorLabel = searchBean.doctorLabel;
            if (!TextUtils.isEmpty(doctorLabel)) {
                holder.setViewVisible(R.id.skill_tv,View.VISIBLE);
                holder.setTextViewText(R.id.skill_tv, fromHtml("擅长:" + doctorLabel));
            }else {
                holder.setTextViewText(R.id.skill_tv,"");
                holder.setViewVisible(R.id.skill_tv,View.GONE);
            }
            // The handler captures this row's bean and reads mOnItemClickListener only at tap
            // time, so a listener set after binding still takes effect.
            holder.setOnClickListener(R.id.id_item_doctorList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, searchBean);
                    }
                }
            });

            // relationType 1 passes false for friend_circle_ing and true for skill_tv, while 0 and
            // every other value pass the reverse, so those render alike. This block runs after the
            // doctorLabel block, so its skill_tv call is the later of the two on each bind. A null
            // servicePackageName gives empty badge text instead of "null" plus the suffix.
            if (searchBean.relationType == 1) {
                holder.setViewGoneOrVisible(R.id.friend_circle_ing,false);
                holder.setViewGoneOrVisible(R.id.skill_tv,true);
                if(searchBean.servicePackageName!=null){
                    holder.setTextViewText(R.id.friend_circle_ing, searchBean.servicePackageName + "中...");
                }else {
                    holder.setTextViewText(R.id.friend_circle_ing, "");
                }
            }else if(searchBean.relationType==0){
                holder.setViewGoneOrVisible(R.id.friend_circle_ing,true);
                holder.setViewGoneOrVisible(R.id.skill_tv,false);
            }else {
                holder.setViewGoneOrVisible(R.id.friend_circle_ing,true);
                holder.setViewGoneOrVisible(R.id.skill_tv,false);
            }

            if (!TextUtils.isEmpty(searchBean.doctorTeamId)){
                holder.setViewGoneOrVisible(R.id.my_doctor_tv,false);
            }else {
                holder.setViewGoneOrVisible(R.id.my_doctor_tv,true);
            }

            // Remaining uses take precedence over price: residueTimes 3 puts a label containing 3
            // into price_unit_tv, even if selectedServicePrice is also above 0.
            if(searchBean.residueTimes > 0 ){
                holder.setViewGoneOrVisible(R.id.ll_price,false);
                holder.setViewGoneOrVisible(R.id.price_unit_tv,false);
                holder.setTextViewText(R.id.price_unit_tv, "剩余" + searchBean.residueTimes + "次");
                holder.setViewGoneOrVisible(R.id.price_desc,true);
                holder.setViewGoneOrVisible(R.id.price_tv,true);
            }else{
                // With no remaining uses, a price of 30 puts "30" in price_tv and "/" plus
                // selectedServicePriceUnit in price_unit_tv. A price of 0 or below takes the else
                // branch.
                if(searchBean.selectedServicePrice > 0){
                    holder.setViewGoneOrVisible(R.id.ll_price,false);
                    holder.setViewGoneOrVisible(R.id.price_unit_tv,false);
                    holder.setViewGoneOrVisible(R.id.price_desc,false);
                    holder.setViewGoneOrVisible(R.id.price_tv,false);
                    holder.setTextViewText(R.id.price_tv,""+searchBean.selectedServicePrice);
                    holder.setTextViewText(R.id.price_unit_tv,"/" +searchBean.selectedServicePriceUnit);
                }else{
                    holder.setViewGoneOrVisible(R.id.ll_price,true);
                    holder.setViewGoneOrVisible(R.id.price_tv,true);
                }
            }
        }
    }

    /**
     * isRefresh replaces the rows and scrolls back to the top; otherwise the new rows are
     * appended. data must not be null, because addAll throws on null.
     */
    @Override
    public void notifyDataChanged(ArrayList<NoteBean.DoctorSearchsBean> data, boolean isRefresh) {
        if (isRefresh) {
            mUserDoctorSearchBeen.clear();
        }
        mUserDoctorSearchBeen.addAll(data);
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public NoteBean.DoctorSearchsBean getItem(int position) {
        // With the header on, adapter position 1 maps to index 0 and position 0 maps to -1.
        // Without the header, positions and indexes match.
        return checkObject(mUserDoctorSearchBeen, position-(hasHeader ? 1 : 0));
    }

    @Override
    public ArrayList<NoteBean.DoctorSearchsBean> getData() {
        return mUserDoctorSearchBeen;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted whenever the header is shown.
        int count = hasHeader ? 1 : 0;
        return getDataCount() + count;
    }

    @Override
    public int getDataCount() {
        return mUserDoctorSearchBeen != null ? mUserDoctorSearchBeen.size() : 0;
    }

    @Override
    public boolean isEmpty() {
        // The header list counts too, so no rows but a non-empty concerned list returns false.
        return mUserDoctorSearchBeen.isEmpty() && (mConcernedDoctors == null || mConcernedDoctors.isEmpty());
    }

    /**
     * Builds a new horizontal LinearLayoutManager and ConcernedDoctorRVAdapter on every header
     * bind, so changes to mConcernedDoctors or the item listener show only after the header is
     * rebound.
     */
    private void initHeaderViews(RVViewHolder holder) {
        holder.setTextViewText(R.id.item_title_tv,"我咨询或关注的医生");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        ConcernedDoctorRVAdapter adapter = new ConcernedDoctorRVAdapter(mContext,mConcernedDoctors);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Html.fromHtml gets "" in place of null, so a missing bean field yields empty text.
     */
    private Spanned fromHtml(String source) {
        if (source == null) {
            source = "";
        }
        return Html.fromHtml(source);
    }

}
