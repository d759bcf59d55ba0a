/*
 * Shows a session's friend-circle members in a RecyclerView with pinyin search, and passes the
 * tapped member on through RingBus. onCreate sets up the adapter and the search watcher, then
 * loads the cached list for the session and always asks the network as well. The request carries a
 * null timeStamp when nothing is cached, or the cached timeStamp otherwise; a later reply is
 * merged by each member's status. allDates holds the full list and is shared by the adapter, the
 * merge code and the Filter. selecteDates is what the adapter shows: either allDates itself or the
 * latest search result.
 */
package com.obribex.commons.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.api.FriendsCircleApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.PinyinSearcher;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import thunder.annotations.RpcService;

public class FriendListActivity extends EBBaseActivity {

    /**
     * Cache key suffix; onCreate prefixes it with the sessionId so each session caches its own
     * list. For example, sessionId "s1" gives "s1FriendListActivity", and a missing extra gives
     * "nullFriendListActivity".
     */
    String cacheName = "FriendListActivity";
    String sessionId;
    /**
     * Filled in by FriendListActivity_Thunder.bind and cleared by its unbind.
     */
    @RpcService
    FriendsCircleApi mFriendsCircleApi;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.tel_edittext_right_image)
    ImageButton mTelEdittextRightImage;
    @BindView(R.id.search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.iv_ic_search)
    TextView mIvIcSearch;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The full member list; it is also the lock for the merge, initDatas and the Filter's
     * worker-thread search.
     */
    ArrayList<FriendsCircleListInfo.FriendsCircle> allDates;
    /**
     * The list the adapter renders; it aliases allDates while no search is active, so changes to
     * allDates show up directly.
     */
    ArrayList<FriendsCircleListInfo.FriendsCircle> selecteDates;

    LayoutInflater mInflater;
    PinyinSearcher<FriendsCircleListInfo.FriendsCircle> searcher = new PinyinSearcher<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        sessionId = getIntent().getStringExtra("sessionId");
        cacheName = sessionId+cacheName;
        allDates = new ArrayList<>();
        // Starts as an alias of the empty full list, so the adapter can be attached before any
        // data arrives.
        selecteDates = allDates;
        mInflater = LayoutInflater.from(context);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_contact_doctor_view,parent,false);
                return new BaseRecyclerViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Reads from selecteDates, which the filter can swap for a search result;
                // getItemCount uses the same list, so positions stay in range.
                final FriendsCircleListInfo.FriendsCircle friendsCircle = selecteDates.get(position);
                BaseRecyclerViewHolder baseRecyclerViewHolder = (BaseRecyclerViewHolder) holder;
                baseRecyclerViewHolder.contactnameView.setText(friendsCircle.name);
                ImagePipelineConfigFactory.disPlayAvatar(baseRecyclerViewHolder.avatarView,friendsCircle.headUrl);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this screen and hands the chosen member to RingBus.registerFilter
                        // under the FRIEND_LIST_ACTIVITY key.
                        finish();
                        RingBus.registerFilter("FRIEND_LIST_ACTIVITY",friendsCircle);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return selecteDates.size();
            }

            class BaseRecyclerViewHolder extends RecyclerView.ViewHolder{
                private TextView contactnameView;
                private ImageView avatarView;

                public BaseRecyclerViewHolder(View itemView) {
                    super(itemView);
                    contactnameView=(TextView) itemView.findViewById(R.id.contact_name_tv);
                    avatarView=(ImageView)itemView.findViewById(R.id.img_avatar);
                }
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text runs the asynchronous filter; an empty or blank box shows
                // allDates again at once, without filtering.
                String str = editable.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    mFilter.filter(str);
                }else{
                    selecteDates = allDates;
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });


        loadSessionFormDbAndNet();
    }

    /**
     * Looks up the cached list first; a null result is treated as no cache for this session.
     */
    private void loadSessionFormDbAndNet() {
        TaskManager.getInstance(context).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<FriendsCircleListInfo>() {
            @Override
            public void onCacheStringFinish(FriendsCircleListInfo result) {
                if (result == null) {
                    // With no cache, the progress dialog covers the first full download, which is
                    // requested with a null timeStamp.
                    showProgressDialog("正在加载列表");
                    loadSessionFormNet(null);
                } else {
                    // A cached list is shown right away, then its timeStamp is sent so the reply
                    // can be merged into it.
                    initDatas(result);
                    loadSessionFormNet(result.timeStamp);
                }
            }
        }, false);
    }

    private void loadSessionFormNet(final Long timeStamp) {

        mFriendsCircleApi.doGetFriendsCircleList(sessionId, timeStamp, new RpcServiceCallbackAdapter<FriendsCircleListInfo>(context) {
            @Override
            public void success(FriendsCircleListInfo result) {
                dismissProgressDialog();
                // A null result or a null member list leaves the current list as it is.
                if(result!=null&&result.friendsCircleMemberList!=null) {
                    // 判断是不是第一次加载
                    if (allDates.size() == 0) {
                        // An empty allDates means nothing has been shown yet, so the reply is
                        // taken as the whole list and cached as received.
                        initDatas(result);
                        TaskManager.getInstance(context).saveCacheStr(cacheName, JSON.toJSON(result).toString(), false);
                    } else {
                        // An empty reply list changes nothing and skips both the refresh and the
                        // cache write.
                        if(result.friendsCircleMemberList!=null&&result.friendsCircleMemberList.size()>0) {

                            synchronized (allDates) {
                            for (FriendsCircleListInfo.FriendsCircle friendsCircle : result.friendsCircleMemberList) {
                                // Merges by status. Status 1 appends the member, 2 removes the
                                // entry with the same memberId, and 3 replaces that entry in
                                // place. Other statuses and unmatched memberIds are ignored. For
                                // example, [A,B,C] merged with {B' status 3, D status 1} ends as
                                // [A,B',C,D].
                                if(friendsCircle.status == 1){
                                    allDates.add(friendsCircle);
                                }else {
                                    ListIterator<FriendsCircleListInfo.FriendsCircle> iterator = allDates.listIterator();
                                    while (iterator.hasNext()) {
                                        FriendsCircleListInfo.FriendsCircle tempFriendsCircle = iterator.next();
                                        if (friendsCircle.memberId.equals(tempFriendsCircle.memberId)) {
                                            if(friendsCircle.status == 2){
                                                allDates.remove(tempFriendsCircle);
                                            }else if(friendsCircle.status == 3){
                                                int index = allDates.indexOf(tempFriendsCircle);
                                                allDates.remove(index);
                                                allDates.add(index,friendsCircle);
                                            }
                                            // Ends the scan right after allDates changes, before
                                            // the iterator's next call could throw
                                            // ConcurrentModificationException.
                                            break;
                                        }
                                    }
                                }
                            }
                            }

                            mRecyclerView.getAdapter().notifyDataSetChanged();

                            // The merged full list replaces the reply's list while the reply's own
                            // timeStamp is kept, so the cache holds the whole list with the newest
                            // timeStamp.
                            result.friendsCircleMemberList = allDates;

                            TaskManager.getInstance(context).saveCacheStr(cacheName, JSON.toJSON(result).toString(), false);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Hides the dialog so a failed first load does not leave it up; any cached list
                // already shown stays, and the adapter's default failure handling follows.
                dismissProgressDialog();
                super.onFailed(errorCode, errorMessage);
            }
        });
    }

    private void initDatas(FriendsCircleListInfo friendsCircleListInfo) {
        // Appends rather than replaces, and is only reached while allDates is still empty: from
        // the cache callback or from the first network reply.
        synchronized (allDates) { allDates.addAll(friendsCircleListInfo.friendsCircleMemberList); }
        selecteDates = allDates;
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * sessionId selects both the list requested from the server and the cache entry.
     */
    public static void startActivity(Context context ,String sessionId){
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("sessionId", sessionId);
        context.startActivity(intent);
    }


    /**
     * performFiltering runs on the Filter's worker thread, hence the lock on allDates;
     * publishResults runs on the UI thread.
     */
    Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<FriendsCircleListInfo.FriendsCircle> list = new ArrayList<>();
            try {
                synchronized (allDates) {
                    // Matches the trimmed, lower-cased query against each member's name through
                    // PinyinSearcher; if a reflection exception is thrown, the empty list is
                    // published and no rows show.
                    list = searcher.match(constraint.toString().trim().toLowerCase(), allDates, "name");
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = list;
            filterResults.count = list.size();
            return filterResults;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Drops a result that arrives after the box was cleared, so a stale search does not
            // overwrite the full list set by afterTextChanged.
            if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                return;
            }
            selecteDates = (ArrayList<FriendsCircleListInfo.FriendsCircle>) results.values;
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar and restores the full list; only a back press with
        // the bar closed finishes the activity.
        if(mSearchLl.getVisibility() == View.VISIBLE){
            mSearchLl.setVisibility(View.GONE);
            mIvIcSearch.setVisibility(View.VISIBLE);
            mHeaderCenterTv.setVisibility(View.VISIBLE);
            selecteDates = allDates;
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }else {
            finish();
        }
    }

    @OnClick({R.id.iv_ic_search, R.id.header_left_iv})
    public void onSearchViewClicked(View view) {
        // Both bound views route here: the search icon opens the search bar, and the header left
        // icon behaves like the back key.
        if(view.getId() == mIvIcSearch.getId()){
            mSearchLl.setVisibility(View.VISIBLE);
            mIvIcSearch.setVisibility(View.GONE);
            mHeaderCenterTv.setVisibility(View.GONE);
        }else if(view.getId() == mHeaderLeftIv.getId()){
            onBackPressed();
        }
    }
}
