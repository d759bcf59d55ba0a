/*
 * Feeds a RecyclerView list of doctor teams, with an optional header row showing a horizontal list
 * of the teams passed to setConcernedDoctorTeams. Data rows are held in mUserDoctorSearchBeen and
 * filled through notifyDataChanged. getItem and getItemCount both shift by one while the header
 * flag is on. bindNormal fills the team picture, title, introduction and joined service list, and
 * sends row taps to the item listener, which setOnItemClickListener also stores for the header's
 * inner adapter.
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
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpertTeamRVAdapter extends RecyclerArrayAdapter<UserDoctorSearchBean, RVViewHolder> implements IDataAdapter<ArrayList<UserDoctorSearchBean>> {
    private LayoutInflater mInflater;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private OnItemClickListener<UserDoctorSearchBean> mOnItemClickListener;
    private ArrayList<UserDoctorSearchBean> mUserDoctorSearchBeen = new ArrayList<>();
    /**
     * Header content, passed to a new ConcernedDoctorTeamRVAdapter each time the header binds.
     */
    private List<UserDoctorSearchBean> mConcernedDoctorTeams;
    private OnItemClickListener<UserDoctorSearchBean> mOnHeaderItemClickListener;

    public ExpertTeamRVAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only sets the header flag and notifies nothing, so the header shows once the adapter is next
     * refreshed, for example by notifyDataChanged. Null or empty input leaves the flag as it was.
     */
    public void setConcernedDoctorTeams(List<UserDoctorSearchBean> concernedDoctorTeams) {
        mConcernedDoctorTeams = concernedDoctorTeams;
        if(mConcernedDoctorTeams != null && mConcernedDoctorTeams.size() > 0){
            setHasHeader(true);
        }
    }

    @Override
    public RVViewHolder createHeader(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_horizontal_recycler_view_layout,parent,false);
        return new RVViewHolder(view);
    }

    @Override
    public RVViewHolder createNormal(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_doctor_team_layout,parent,false);
        return new RVViewHolder(view);
    }

    /**
     * Both fields get the same listener. The header copy is read only when the header binds, so
     * call this before then.
     */
    public void setOnItemClickListener(final OnItemClickListener<UserDoctorSearchBean> listener){
        mOnItemClickListener = listener;
        mOnHeaderItemClickListener = listener;
    }
    @Override
    public void bindHeader(RVViewHolder holder, int position) {
        initHeaderViews(holder);
    }

    @Override
    public void bindNormal(RVViewHolder holder, int position) {
        UserDoctorSearchBean bean = getItem(position);
        if(bean != null){
            final UserDoctorSearchBean searchBean = bean;
            holder.displayImageView(R.id.doctor_header_iv,searchBean.headUrl,mContext);
            holder.setTextViewText(R.id.doctor_team_title_tv, fromHtml(searchBean.name));
            // Joining the Spanned to a String keeps only its text, so the HTML is parsed but its
            // styling does not reach the view.
            holder.setTextViewText(R.id.doctor_team_introduce_tv, "简介:" + fromHtml(searchBean.introduce));
            // Each service is followed by a comma, and the last comma is cut below: ["A", "B"]
            // builds "A,B," and shows "A,B".
            StringBuffer sb = new StringBuffer();
            if (searchBean.provideServices != null) {
                for (String service : searchBean.provideServices) {
                    sb.append(service);
                    sb.append(",");
                }
            }
            // A null or empty service list leaves the buffer empty and selects the fixed fallback
            // text. The list [""] still builds "," and shows an empty service string.
            if (!TextUtils.isEmpty(sb)) {
                holder.setTextViewText(R.id.doctor_team_service_tv, "团队服务:" + sb.subSequence(0, sb.length() - 1).toString());
            }else{
                holder.setTextViewText(R.id.doctor_team_service_tv, "团队服务:" + "无");
            }
            holder.setOnClickListener(R.id.id_item_doctorList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, searchBean);
                    }
                }
            });

        }
    }

    /**
     * isRefresh replaces the rows and scrolls to the top; otherwise the rows are appended. data must
     * not be null.
     */
    @Override
    public void notifyDataChanged(ArrayList<UserDoctorSearchBean> data, boolean isRefresh) {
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
    public UserDoctorSearchBean getItem(int position) {
        // With the header on, adapter position 1 maps to index 0. Without it, positions and
        // indexes match.
        return checkObject(mUserDoctorSearchBeen, position-(hasHeader ? 1 : 0));
    }

    @Override
    public ArrayList<UserDoctorSearchBean> getData() {
        return mUserDoctorSearchBeen;
    }

    @Override
    public int getItemCount() {
        // One header row is counted whenever the header flag is on, matching the offset in getItem.
        int count = hasHeader ? 1 : 0;
        return getDataCount() + count;
    }

    @Override
    public int getDataCount() {
        return mUserDoctorSearchBeen != null ? mUserDoctorSearchBeen.size() : 0;
    }

    @Override
    public boolean isEmpty() {
        // With no rows but a non-empty team list for the header, this returns false.
        return mUserDoctorSearchBeen.isEmpty() && (mConcernedDoctorTeams == null || mConcernedDoctorTeams.isEmpty());
    }

    private void initHeaderViews(RVViewHolder holder) {
        holder.setTextViewText(R.id.item_title_tv,"我咨询或关注的医生团队");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        ConcernedDoctorTeamRVAdapter adapter = new ConcernedDoctorTeamRVAdapter(mContext,mConcernedDoctorTeams);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(mOnHeaderItemClickListener);
    }

    private Spanned fromHtml(String source) {
        if (source == null) {
            source = "";
        }
        return Html.fromHtml(source);
    }
}
