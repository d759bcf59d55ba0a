/*
 * Binds a doctor's user evaluations, given as EvaluationDTOList items, into a RecyclerView through
 * RecyclerArrayAdapter. Item rows show a masked name or phone, the time, an avatar and the text.
 * The four-argument constructor also turns on a header built from a caller-chosen layout and
 * filled from one DoctorDTO with notice visibility, the evaluation count, an introduction that
 * opens DoctorIntroduceActivity, a video link and up to two labels. Footer and no-comment rows
 * come from fixed layouts.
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
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.EvaluationDTOList;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.DoctorIntroduceActivity;

public class CommentAdapter extends RecyclerArrayAdapter<EvaluationDTOList, CommentAdapter.ViewHolder> {

    private OnItemClickLitener mOnItemClickListener;
    /**
     * Applied to every content view on each bind, so true clips each evaluation to one line.
     */
    private boolean singleLine = false;
    /**
     * Layout resource for the header; left at 0 unless the four-argument constructor runs.
     */
    private int headerId;
    /**
     * Read only by bindHeader. The one- and two-argument constructors leave it null, and they do
     * not enable the header.
     */
    DoctorDTO doctorDTO ;

    public CommentAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Enables the footer only; no header is set up.
     */
    public CommentAdapter(Context context, boolean singleLine) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;
        this.setHasFooter(true);
    }
    /**
     * Enables both footer and header. doctorDTO must be non-null because bindHeader dereferences
     * it on every header bind.
     */
    public CommentAdapter(Context context, boolean singleLine ,int headerId, DoctorDTO doctorDTO) {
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
     * Fills an item row from getItem(i). The name is passed through PhoneUtil.getSecPhone before
     * display, and the ImageView named evaluationLevel receives the avatar from getHeadUrl.
     */
    @Override
    public void bindNormal(final ViewHolder viewHolder, final int i) {
        final EvaluationDTOList item = getItem(i);
        String nameOrMobile=item.getNameOrMobile();
        int lenth=nameOrMobile.length();
        viewHolder.nameOrMobile.setText(PhoneUtil.getSecPhone(nameOrMobile));
        viewHolder.evaluationTime.setText(item.getEvaluationTime());
        ImagePipelineConfigFactory.disPlayAvatar(viewHolder.evaluationLevel,item.getHeadUrl());
        // An empty content clears the view's previous text.
        if(!TextUtils.isEmpty(item.getContent())) {
            viewHolder.content.setText(item.getContent());
        } else {
            viewHolder.content.setText("");
        }
        viewHolder.content.setSingleLine(singleLine);

        // The listener is read at bind time, so it must be set before rows bind. The click reports
        // the position i captured here, not a position looked up at click time.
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
     * Refreshes every header part from doctorDTO each time the header is bound.
     */
    @Override
    public void bindHeader(ViewHolder holder, int position) {

        HeaderViewHolder headerHolder=(HeaderViewHolder) holder;
        if(!TextUtils.isEmpty(doctorDTO.getNotice())){
            headerHolder.doctoranno_layout.setVisibility(View.VISIBLE);
        }else{
            headerHolder.doctoranno_layout.setVisibility(View.GONE);
        }
        // Puts the evaluation count into the title text through %s, so a count of 12 appears as 12
        // between the full-width parentheses.
        headerHolder.pingjia_count.setText(String.format("用户评价（%s）",doctorDTO.getEvaluationNum()));

        // Only a non-empty introduction is clickable. The tap sends the introduction, the expert
        // field under "data" and the keyword as extras to DoctorIntroduceActivity.
        if (!TextUtils.isEmpty(doctorDTO.getIntroduce())) {
            headerHolder.jianjie_content.setText(doctorDTO.getIntroduce());
            headerHolder.jianjie_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String introduce=doctorDTO.getIntroduce();
                    Bundle bundle=new Bundle();
                    bundle.putString("introduce", introduce);
                    bundle.putString("data",doctorDTO.getExpert());
                    bundle.putString("keyWord", doctorDTO.getKeyWord());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, DoctorIntroduceActivity.class);
                    context.startActivity(intent);
                }
            });
        }else{
            // With no introduction, a fixed placeholder text is shown instead.
            headerHolder.jianjie_content.setText("暂无简介");
        }

        final String vcrUrl =doctorDTO.getVcrUrl();
        // The video entry is shown only when a URL exists, and it is hidden otherwise.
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

        String drLabel=doctorDTO.getDrLabel();
        if(!TextUtils.isEmpty(drLabel)){
            headerHolder.line.setVisibility(View.VISIBLE);
            // Splits on single spaces, and only the first two parts are shown. "A B C" puts A in
            // line1 and B in line2 and drops C. "A  B" yields ["A", "", "B"], so line2 is empty.
            String[] labels=drLabel.split(" ");
            headerHolder.line1.setVisibility(View.VISIBLE);
            headerHolder.line1.setText(labels[0]);
            // line2 is made visible only here; with a single label it stays as the layout set it.
            if(labels.length>1){
                headerHolder.line2.setVisibility(View.VISIBLE);
                headerHolder.line2.setText(labels[1]);
            }
        }else{
            headerHolder.line.setVisibility(View.GONE);
        }
    }
    /**
     * Inflated against the parent without attaching, so the layout params of the header layout
     * apply.
     */
    @Override
    public HeaderViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(headerId, parent, false));
    }

    /**
     * Footer and no-comment rows use the plain ViewHolder. Its fields are null wherever those
     * layouts lack the looked-up ids, and bindNormal is not what fills them.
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
     * Looks up the four item views once per inflated row so binds avoid repeated findViewById
     * calls.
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
     * Extends ViewHolder so it can be returned where the adapter's holder type is expected.
     * bindHeader casts back to reach these fields, and the parent constructor also runs its item
     * lookups on the header layout.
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
