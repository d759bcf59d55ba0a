/*
 * Drives a paged RecyclerView of HistoryCaseDTO records shown below a header that summarises one
 * HealthRecordInfo. Each row shows its disease names and a date, which is shortened or hidden by
 * comparing it with the previous row. Each row also has a nested three-column picture grid that
 * opens EBImgsViewActivity on tap. The header is filled only while isRefreshHeader is true. It
 * builds TabLayout tabs from ehrClassStatistics, sorted by the count in parentheses, and keeps
 * them in mTabMap across binds. setHealthRecordInfo and setOnTabSelectedListener must be called
 * before the header binds for their effects to appear, and both refresh methods ask the Loading
 * callback for firstPageNo again.
 */
package com.obribex.doctor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.HistoryCaseDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.EBImgsViewActivity;
import com.obribex.doctor.ui.fragment.HealthInfoFragment;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthInfoAdapter extends EBRecyclerViewAdapter<HistoryCaseDTO, HealthInfoAdapter.HealthItemViewHolder> {
    private HealthInfoFragment       fragment;
    /**
     * Status codes read only by bindHeader. Status 3 shows the mHealthFinish image, and substatus
     * 3 together with it also swaps the image's background.
     */
    private int                      mSessionStatus, mSessionSubStatus;
    private HealthRecordInfo         mHealthRecordInfo;
    /**
     * Tabs already added to the header's TabLayout, keyed by ehrClassStatistics key. This stays
     * null until the first non-empty statistics arrive, which is also when the leading "全部" tab is
     * added.
     */
    Map<String, TabLayout.Tab>       mTabMap;
    TabLayout.OnTabSelectedListener  mTabSelectedListener;
    /**
     * When false, bindHeader leaves the header views as they are. Both refresh methods set it.
     */
    private boolean isRefreshHeader = true;
    /**
     * Scratch calendars reused by setTime for every row, so each call overwrites the values left
     * by the previous one.
     */
    private Calendar                 calendar;
    private Calendar                 lastCalendar;

    @Override
    public Object getHeaderObj() {
        return 1;
    }

    public void setHealthRecordInfo(HealthRecordInfo healthRecordInfo) {
        this.mHealthRecordInfo = healthRecordInfo;
    }

    public HealthInfoAdapter(Context context, HealthInfoFragment fragment, int sessionStatus, int sessionSubStatus, Loading loading) {
        super(context, true, true, true, 10);
        calendar = Calendar.getInstance();
        lastCalendar = Calendar.getInstance();
        mLoading = loading;
        this.fragment = fragment;
        mLoading = loading;
        // Page number passed to mLoading.loadMore on every refresh.
        firstPageNo = 1;
        this.mSessionStatus = sessionStatus;
        this.mSessionSubStatus = sessionSubStatus;
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new HealthItemViewHolder(mInflater.inflate(R.layout.item_health_info, parent, false));
    }

    @Override
    public ViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.header_health_info, parent, false));
    }

    @Override
    public void ebBindViewHolder(HealthItemViewHolder holder, int position) {
        HistoryCaseDTO item = getItem(position);
        // The previous record is handed to setTime so that repeated dates can be collapsed.
        HistoryCaseDTO lastItem = getItem(position-1);

        StringBuilder stringBuilder = new StringBuilder();
        // Joins every disease name with "、" and then drops the final character, which is the
        // trailing separator. For example, values A and B build "A、B、" and show "A、B".
        if (item.diseases != null && !item.diseases.isEmpty()) {
            Set<Map.Entry<String, String>> set = item.diseases.entrySet();
            for (Map.Entry<String, String> entry : set) {
                stringBuilder.append(entry.getValue());
                stringBuilder.append("、");
            }
            holder.mTvTitle.setText(stringBuilder.subSequence(0, stringBuilder.length() - 1));
        } else {
            // Records with no diseases get the fixed label "未确诊".
            holder.mTvTitle.setText("未确诊");
        }
        holder.mTvType.setText("就医");

        setTime(item, lastItem, holder);

        //图片
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A fresh inner adapter is built on every bind, so a recycled row never keeps the previous
        // record's images. Its data is item.picturesUrl, set after the adapter is attached.
        EBRecyclerViewAdapter<String, MomentsItemViewHolder> adapter = new EBRecyclerViewAdapter<String, MomentsItemViewHolder>(context, false, false, false) {
            @Override
            public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                return new MomentsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_moments, parent, false));
            }

            @Override
            public void ebBindViewHolder(MomentsItemViewHolder holder, int momentsPosition) {
                String uri = getItem(momentsPosition);
                // Prefers a locally cached copy when external storage is available and the cached
                // path names an existing file. Otherwise the original uri is displayed.
                if (CacheFileUtils.isSDCardAvaiable()) {
                    String filePath = CacheFileUtils.readLocalCacheStr(uri);
                    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        uri = filePath;
                    }
                }
                ImagePipelineConfigFactory.disPlay(holder.imageView, uri);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EBImgsViewActivity.class);
                        Bundle bundle = new Bundle();
                        // The viewer receives only the non-empty original urls, not cached paths.
                        // The tapped position is therefore lowered by one for each empty entry
                        // before it. For data a, "", b, tapping position 2 gives curPos 1, which
                        // is b in the filtered list [a, b].
                        final List<String> imagList = getData();
                        ArrayList<String> imgUrlList = new ArrayList<>();
                        for (String url : imagList) {
                            if (!TextUtils.isEmpty(url)) {
                                imgUrlList.add(url);
                            }
                        }
                        int curPos = momentsPosition;
                        for (int i = 0; i < momentsPosition && i < imagList.size(); i++) {
                            if (TextUtils.isEmpty(imagList.get(i))) {
                                curPos--;
                            }
                        }
                        bundle.putInt("cur_pos", curPos);
                        bundle.putStringArrayList("img_url", imgUrlList);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        // The fade-in transition is applied only when the context is an Activity.
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
                        }
                    }
                });
            }
        };
        holder.mRecyclerView.setAdapter(adapter);
        adapter.setItems(item.picturesUrl);
    }

    /**
     * Chooses which date parts to show by comparing with the previous record. Equal timestamps
     * hide the whole date. Otherwise the year appears only when it differs from the previous
     * record's year, while day and month are always shown. A record with no previous one shows all
     * three, with "月" after the month.
     */
    private void setTime(HistoryCaseDTO item,HistoryCaseDTO lastItem,HealthItemViewHolder holder){
        //时间
        if(lastItem!=null){
            if(item.selectTime==lastItem.selectTime){
                holder.mTvYears.setVisibility(View.GONE);
                holder.mTvDay.setVisibility(View.GONE);
                holder.mTvMonth.setVisibility(View.GONE);
            }else{
                lastCalendar.setTimeInMillis(lastItem.selectTime);
                calendar.setTimeInMillis(item.selectTime);
                if(calendar.get(Calendar.YEAR)==lastCalendar.get(Calendar.YEAR)){
                    holder.mTvYears.setVisibility(View.GONE);
                }else{
                    holder.mTvYears.setVisibility(View.VISIBLE);
                    holder.mTvYears.setText(calendar.get(Calendar.YEAR)+"");
                }
                holder.mTvDay.setVisibility(View.VISIBLE);
                holder.mTvMonth.setVisibility(View.VISIBLE);
                holder.mTvDay.setText(calendar.get(Calendar.DAY_OF_MONTH)+"");
                // Calendar.MONTH is zero based, so 1 is added; a MONTH value of 2 is shown as
                // "/3".
                holder.mTvMonth.setText("/"+(calendar.get(Calendar.MONTH)+1));
            }
        }else{
            calendar.setTimeInMillis(item.selectTime);
            holder.mTvYears.setVisibility(View.VISIBLE);
            holder.mTvDay.setVisibility(View.VISIBLE);
            holder.mTvMonth.setVisibility(View.VISIBLE);
            holder.mTvYears.setText(calendar.get(Calendar.YEAR)+"");
            holder.mTvDay.setText(calendar.get(Calendar.DAY_OF_MONTH)+"");
            holder.mTvMonth.setText("/"+(calendar.get(Calendar.MONTH)+1)+"月");
        }
    }

    @Override
    public void bindHeader(ViewHolder viewHolder, int position) {
        // Nothing is updated when the holder is of another type, when isRefreshHeader is false,
        // or, in the next check, when no HealthRecordInfo has been set.
        if (viewHolder instanceof HeaderViewHolder && isRefreshHeader) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            if (mHealthRecordInfo != null) {
                if (3 == mSessionStatus) {
                    // Other substatuses under status 3 show the image with the background the
                    // layout already gives it.
                    if (3 == mSessionSubStatus) {
                        holder.mHealthFinish.setVisibility(View.VISIBLE);
                        holder.mHealthFinish.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_chargeback));
                    } else {
                        holder.mHealthFinish.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.mHealthFinish.setVisibility(View.GONE);
                }
                holder.mName.setText(mHealthRecordInfo.realName);
                holder.mTvSex.setText(TextUtils.isEmpty(mHealthRecordInfo.sex) ? "" : mHealthRecordInfo.sex + " ");
                // Ages of zero or below are shown as "0岁".
                holder.mTvAge.setText(mHealthRecordInfo.age <= 0 ? "0岁" : mHealthRecordInfo.age + "岁");
                // The details block is shown if any single measure or text is present. A height or
                // weight of exactly 0 counts as present because these checks use >= 0.
                if (mHealthRecordInfo.height >= 0 || mHealthRecordInfo.weight >= 0 || !TextUtils.isEmpty(mHealthRecordInfo.maritalStatus) || !TextUtils.isEmpty(mHealthRecordInfo.procreationStatus) || !TextUtils.isEmpty(mHealthRecordInfo.healthRecordSummary)) {
                    holder.mLayoutDetails.setVisibility(View.VISIBLE);
                    holder.mLine.setVisibility(View.VISIBLE);
                    holder.mTvMarital.setVisibility(TextUtils.isEmpty(mHealthRecordInfo.maritalStatus) ? View.GONE : View.VISIBLE);
                    holder.mTvMarital.setText(mHealthRecordInfo.maritalStatus);

                    // Each measure below zero is left out. For example, a valid height and weight
                    // with a negative bmi gives the height plus "cm ", then the weight plus "kg ",
                    // and no BMI part.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (mHealthRecordInfo.height >= 0) {
                        stringBuilder.append(mHealthRecordInfo.height).append("cm ");
                    }
                    if (mHealthRecordInfo.weight >= 0) {
                        stringBuilder.append(mHealthRecordInfo.weight).append("kg ");
                    }
                    if (mHealthRecordInfo.bmi >= 0) {
                        stringBuilder.append("BMI ").append(mHealthRecordInfo.bmi);
                    }
                    holder.mTvBmi.setText(stringBuilder.toString());

                    if (!TextUtils.isEmpty(mHealthRecordInfo.bmiContent)) {
                        holder.mTvBmiStatus.setText(mHealthRecordInfo.bmiContent);
                        holder.mTvBmiStatus.setVisibility(View.VISIBLE);
                        int color;
                        // The two values in the first case share one warning colour, the third
                        // value uses error_red, and any other text is shown in green.
                        switch (mHealthRecordInfo.bmiContent) {
                            case "过重":
                            case "偏瘦":
                                color = context.getResources().getColor(R.color.colorfa802f);
                                break;
                            case "肥胖":
                                color = context.getResources().getColor(R.color.error_red);
                                break;
                            default:
                                color = context.getResources().getColor(R.color.green);
                                break;
                        }
                        holder.mTvBmiStatus.setTextColor(color);
                    } else {
                        holder.mTvBmiStatus.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(mHealthRecordInfo.healthRecordSummary)) {
                        holder.mTvContent.setText(mHealthRecordInfo.healthRecordSummary);
                        holder.mTvContent.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvContent.setVisibility(View.GONE);
                    }

                } else {
                    holder.mLayoutDetails.setVisibility(View.GONE);
                    holder.mLine.setVisibility(View.GONE);
                }
                // Statistics come back ordered by descending count, or as null when absent or
                // empty. In the null case the tabs are left untouched.
                Map<String, String> sortMap = sortMap(mHealthRecordInfo.ehrClassStatistics);
                if (sortMap != null) {
                    if (mTabMap == null) {
                        mTabMap = new HashMap<>();
                        holder.mTabLayout.addTab(holder.mTabLayout.newTab().setText("全部"));
                    }
                    // Existing tabs only get their text updated, and new keys are appended after
                    // them, so a later bind does not reorder tabs added earlier.
                    for (Map.Entry<String, String> entry : sortMap.entrySet()) {
                        String key = entry.getKey();
                        TabLayout.Tab tab = mTabMap.get(key);
                        if (tab == null) {
                            TabLayout.Tab newTab = holder.mTabLayout.newTab();
                            newTab.setText(entry.getValue());
                            newTab.setTag(key);
                            holder.mTabLayout.addTab(newTab);
                            mTabMap.put(key, newTab);
                        } else {
                            tab.setText(entry.getValue());
                        }
                    }
                    // Attaches whatever listener setOnTabSelectedListener stored; if none has been
                    // set yet, no listener is attached in this bind.
                    if (mTabSelectedListener != null)
                        holder.mTabLayout.addOnTabSelectedListener(mTabSelectedListener);
                }

            }
        }
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        this.mTabSelectedListener = onTabSelectedListener;
    }


    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        View inflate = mInflater.inflate(R.layout.health_info_empty, parent, false);
        // Sizes the empty view to the parent's width and to its height minus the first child's
        // height, so it fills the space below the first view in the list.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(), parent.getHeight() - parent.getChildAt(0).getHeight()));
        return new NoDataViewHolder(inflate);
    }

    @Override
    public void bindNoDateViewHolder(NoDataViewHolder holder) {

    }

    /**
     * Requests the first page again. Passing false keeps the header's current contents whenever it
     * is next bound, until a later refresh sets the flag back to true.
     */
    public void refresh(boolean isRefreshHeader) {
        this.isRefreshHeader = isRefreshHeader;
        if (mLoading != null) {
            mLoading.loadMore(firstPageNo, pageSize, true);
        }
    }

    @Override
    public void refresh() {
        // Same effect as refresh(true): the header is rebuilt on its next bind.
        this.isRefreshHeader = true;
       if(mLoading!=null){
           mLoading.loadMore(firstPageNo, pageSize, true);
       }
    }

    /**
     * Row holder whose package-visible fields are filled by ButterKnife.bind, so the row layout
     * must contain each bound id.
     */
    public static class HealthItemViewHolder extends ViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_years)
        TextView mTvYears;
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.tv_month)
        TextView mTvMonth;

        public HealthItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder. ButterKnife.bind fills every field, so the header layout must contain each
     * id.
     */
    public static class HeaderViewHolder extends EBRecyclerViewAdapter.HeaderViewHolder {
        @BindView(R.id.name)
        TextView    mName;
        @BindView(R.id.tv_sex)
        TextView    mTvSex;
        @BindView(R.id.tv_age)
        TextView    mTvAge;
        @BindView(R.id.line)
        View        mLine;
        @BindView(R.id.tv_marital)
        CommonShapeTextView mTvMarital;
        @BindView(R.id.tv_bmi)
        TextView    mTvBmi;
        @BindView(R.id.tv_bmi_status)
        TextView    mTvBmiStatus;
        @BindView(R.id.tv_content)
        TextView    mTvContent;
        @BindView(R.id.layout_details)
        LinearLayout mLayoutDetails;
        @BindView(R.id.line_double)
        LinearLayout mLineDouble;
        @BindView(R.id.tab_layout)
        TabLayout       mTabLayout;
        @BindView(R.id.health_finish)
        ImageView        mHealthFinish;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns null for a null or empty map. Otherwise it copies the entries into a LinkedHashMap
     * in comparator order, because a LinkedHashMap iterates in insertion order.
     */
    private Map<String, String> sortMap(Map<String, String> oldMap) {
        if (oldMap == null || oldMap.isEmpty())
            return null;
        Map<String, String> newMap = new LinkedHashMap<>();
        List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(oldMap.entrySet());
        Collections.sort(list, new MapValueComparator());
        for (Map.Entry<String, String> entry : list) {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap;
    }

    /**
     * Orders entries by the number in parentheses at the very end of the value, largest first, and
     * values without such a suffix count as 0. For example, "A(12)" sorts before "B(3)", and "C"
     * sorts last.
     */
    private class MapValueComparator implements Comparator<Map.Entry<String, String>> {

        @Override
        public int compare(Map.Entry<String, String> me1, Map.Entry<String, String> me2) {
            // Sort by the trailing "(count)" in the value, descending
            Pattern p = Pattern.compile("\\(([0-9]+)\\)$");
            Matcher m1 = p.matcher(me1.getValue());
            String c1 = "0";
            // The pattern is anchored to the end of the value, so at most one match is found and
            // c1 keeps its digits.
            while (m1.find()) {
                c1 = m1.group(1);
            }
            Matcher m2 = p.matcher(me2.getValue());
            String c2 = "0";
            while (m2.find()) {
                c2 = m2.group(1);
            }
            // BigInteger parses digit runs of any length without overflow, and comparing c2 with
            // c1 gives descending order. Collections.sort is stable, so entries with equal counts
            // keep the map's iteration order.
            return new BigInteger(c2).compareTo(new BigInteger(c1));
        }

    }

    /**
     * Cell holder for the picture grid. It looks up iv_icon directly with findViewById rather than
     * through ButterKnife.
     */
    public class MomentsItemViewHolder extends ViewHolder {
        ImageView imageView;

        public MomentsItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_icon);

        }
    }
}
