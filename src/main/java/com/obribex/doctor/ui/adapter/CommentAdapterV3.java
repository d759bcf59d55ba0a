/*
 * Binds a doctor's evaluations, held as DoctorDetail.EvaluationsBean items, into a RecyclerView
 * through RecyclerArrayAdapter, reading the beans' and DoctorDetail's fields directly. Each item
 * row shows a masked name or phone, the evaluation time, an avatar and the text. The four-argument
 * constructor adds a header whose layout the caller picks and whose content comes from one
 * DoctorDetail: notice visibility, review count, a tappable introduction, a video link and up to
 * two labels. Footer and empty-state rows use fixed layouts.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.DoctorIntroduceActivity;

public class CommentAdapterV3 extends RecyclerArrayAdapter<DoctorDetail.EvaluationsBean, CommentAdapterV3.ViewHolder> {

    private OnItemClickLitener mOnItemClickListener;
    /**
     * Set on every content view at each bind; true limits each evaluation to one line.
     */
    private boolean singleLine = false;
    /**
     * Header layout resource, 0 unless the four-argument constructor sets it.
     */
    private int headerId;
    /**
     * Only bindHeader reads this. It stays null with the shorter constructors, which also leave
     * the header off.
     */
    DoctorDetail doctorDTO ;

    public CommentAdapterV3(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Turns the footer on but not the header.
     */
    public CommentAdapterV3(Context context, boolean singleLine) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;
        this.setHasFooter(true);
    }
    /**
     * Turns on header and footer. The DoctorDetail must be non-null since every header bind reads
     * its fields.
     */
    public CommentAdapterV3(Context context, boolean singleLine , int headerId, DoctorDetail doctorDTO) {
        this.context = context;
        this.headerId = headerId;
        mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;
        this.doctorDTO=doctorDTO;
        this.setHasFooter(true);
        this.setHasHeader(true);
    }

    public void setOnItemClickListener(OnItemClickLitener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Fills an item row from getItem(i): nameOrMobile goes through PhoneUtil.getSecPhone, and
     * headUrl is loaded into the ImageView field evaluationLevel.
     */
    @Override
    public void bindNormal(final ViewHolder viewHolder, final int i) {
        final DoctorDetail.EvaluationsBean item = getItem(i);
        String nameOrMobile=item.nameOrMobile;
        int lenth=nameOrMobile.length();
        viewHolder.nameOrMobile.setText(PhoneUtil.getSecPhone(nameOrMobile));
        viewHolder.evaluationTime.setText(item.evaluationTime);
        ImagePipelineConfigFactory.disPlayAvatar(viewHolder.evaluationLevel,item.headUrl);
        // An empty content clears the view's previous text.
        if(!TextUtils.isEmpty(item.content)) {
            viewHolder.content.setText(item.content);
        } else {
            viewHolder.content.setText("");
        }
        viewHolder.content.setSingleLine(singleLine);

        // The listener in place when the row binds is the one wired. The captured i is what
        // onItemClick receives.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    /**
     * Rebuilds every header part from doctorDTO on each header bind.
     */
    @Override
    public void bindHeader(ViewHolder holder, int position) {

        HeaderViewHolder headerHolder=(HeaderViewHolder) holder;
        if(!TextUtils.isEmpty(doctorDTO.notice)){
            headerHolder.doctoranno_layout.setVisibility(View.VISIBLE);
        }else{
            headerHolder.doctoranno_layout.setVisibility(View.GONE);
        }
        // The count is formatted into the title with %s; evaluationNum 5 shows as 5 inside the
        // full-width parentheses.
        headerHolder.pingjia_count.setText(String.format("用户评价（%s）",doctorDTO.evaluationNum));

        // A non-empty introduction becomes clickable and opens DoctorIntroduceActivity with
        // introduce, expert under "data" and keyWord as extras.
        if (!TextUtils.isEmpty(doctorDTO.introduce)) {
            headerHolder.jianjie_content.setText(doctorDTO.introduce);
            headerHolder.jianjie_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String introduce=doctorDTO.introduce;
                    Bundle bundle=new Bundle();
                    bundle.putString("introduce", introduce);
                    bundle.putString("data",doctorDTO.expert);
                    bundle.putString("keyWord", doctorDTO.keyWord);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, DoctorIntroduceActivity.class);
                    context.startActivity(intent);
                }
            });
        }else{
            // Without an introduction a fixed placeholder text is shown.
            headerHolder.jianjie_content.setText("暂无简介");
        }

        final String vcrUrl =doctorDTO.vcrUrl;
        // The video entry appears only for a non-empty vcrUrl and is hidden otherwise.
        if(!TextUtils.isEmpty(vcrUrl)){
            headerHolder.tv_video.setVisibility(View.VISIBLE);
            headerHolder.tv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Intent intent=new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(vcrUrl),"video/*");
                        context.startActivity(intent);
                    }catch(Exception e){
                        Toast.makeText(context, "未找到可播放视频的应用", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else{
            headerHolder.tv_video.setVisibility(View.GONE);
        }

        String drLabel=doctorDTO.drLabel;
        if(!TextUtils.isEmpty(drLabel)){
            headerHolder.line.setVisibility(View.VISIBLE);
            // Splits on single spaces and shows at most two parts: "X Y Z" gives line1 X and line2
            // Y. A double space yields an empty middle entry, so "X  Y" leaves line2 blank.
            String[] labels=drLabel.split(" ");
            headerHolder.line1.setVisibility(View.VISIBLE);
            headerHolder.line1.setText(labels[0]);
            // line2 is made visible only here; with one label it stays as the layout set it.
            if(labels.length>1){
                headerHolder.line2.setVisibility(View.VISIBLE);
                headerHolder.line2.setText(labels[1]);
            }
        }else{
            headerHolder.line.setVisibility(View.GONE);
        }
    }
    /**
     * Inflates headerId without attaching, so the header keeps its own layout params.
     */
    @Override
    public HeaderViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(headerId, parent, false));
    }

    /**
     * Footer and empty-state rows use the plain ViewHolder. Its lookups return null for ids those
     * layouts lack.
     */
    @Override
    public ViewHolder createFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.comment_list_item, parent, false));
    }


    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nocomment, parent, false));
    }

    /**
     * Caches the four item views per inflated row.
     */
    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView nameOrMobile;
        TextView evaluationTime;
        TextView content;
        ImageView evaluationLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            nameOrMobile = (TextView) itemView.findViewById(R.id.nameOrMobile);
            evaluationTime = (TextView) itemView.findViewById(R.id.evaluationTime);
            content = (TextView) itemView.findViewById(R.id.content);
            evaluationLevel = (ImageView) itemView.findViewById(R.id.evaluationLevel);
        }
    }


    /**
     * Subclasses ViewHolder to fit the adapter's holder type, and bindHeader casts back to it. The
     * parent constructor also runs its item lookups on the header layout.
     */
    public static class HeaderViewHolder extends ViewHolder {

        View doctoranno_layout;
        TextView pingjia_count;
        TextView jianjie_content;
        TextView tv_video;
        TextView  line1;
        TextView  line2;
        LinearLayout line;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            doctoranno_layout=itemView.findViewById(R.id.doctoranno_layout);
            pingjia_count=(TextView) itemView.findViewById(R.id.pingjia_count);
            jianjie_content=(TextView) itemView.findViewById(R.id.jianjie_content);
            tv_video=(TextView) itemView.findViewById(R.id.tv_video);
            line1=(TextView) itemView.findViewById(R.id.line1);
            line2=(TextView) itemView.findViewById(R.id.line2);
            line=(LinearLayout) itemView.findViewById(R.id.line);
        }
    }

}
