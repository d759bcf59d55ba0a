/*
 * Shows contacts as rows with a name and an avatar and passes row taps to an optional listener.
 * notifyDataChanged either replaces the backing list (refresh) or appends to it (paging). Each
 * bound row carries its contact as the view tag, which onClick reads back. The contact type chosen
 * at construction decides the default avatar for contacts without a photo URL.
 */
package com.obribex.doctor.imecanui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.imecanui.bean.ImecanContactsBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImecanContactsAdapter extends  RecyclerView.Adapter<ImecanContactsAdapter.ContactViewHolder> implements View.OnClickListener,IDataAdapter<ArrayList<ImecanContactsBean.ContactsBean>> {
    public static final int TYPE_STUDENT = 1;
    public static final int TYPE_TEACHHER = 2;

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<ImecanContactsBean.ContactsBean> contacts = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnItemClickListener<ImecanContactsBean.ContactsBean> itemClickListener;
    /**
     * Only TYPE_STUDENT is tested, so any other value gets the teacher default avatar.
     */
    private int contactType = TYPE_STUDENT;

    public ImecanContactsAdapter(Context context, RecyclerView recyclerView,int contactType) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.recyclerView = recyclerView;
        this.contactType = contactType;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ContactViewHolder viewHolder = new ContactViewHolder(this.inflater.inflate(R.layout.layout_imecan_contacts, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ImecanContactsBean.ContactsBean contactsBean = contacts.get(position);
        // A null or empty real name shows as blank text.
        holder.nameView.setText(TextUtils.isEmpty(contactsBean.getRealName())?"":contactsBean.getRealName());

        String photoUrl = contactsBean.getPhotoUrl();
        // With no photo URL the default depends on contactType: a list built with TYPE_STUDENT
        // shows mass_def_avatar, and one built with TYPE_TEACHHER shows imecan_tea_def_avatar.
        if(!TextUtils.isEmpty(photoUrl)) {
            ImagePipelineConfigFactory.disPlayAvatar(holder.avatar, photoUrl);
        } else {
            if(contactType == TYPE_STUDENT) {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.mass_def_avatar);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.imecan_tea_def_avatar);
            }
        }
        // Set again on every bind because holders are reused for other positions.
        holder.itemView.setTag(contactsBean);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }


    @Override
    public void notifyDataChanged(ArrayList<ImecanContactsBean.ContactsBean> data, boolean isRefresh) {
        // With 5 held and 3 received, a refresh leaves 3 and scrolls to the top, while a
        // non-refresh call appends to give 8 and keeps the scroll position.
        if (isRefresh) {
            if (!contacts.isEmpty()) contacts.clear();
        }
        contacts.addAll(data);
        notifyDataSetChanged();
        if (isRefresh) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<ImecanContactsBean.ContactsBean> getData() {
        return contacts;
    }

    @Override
    public boolean isEmpty() {
        // Also covers a null list, which setData can install.
        return contacts==null||contacts.isEmpty()||contacts.size()==0;
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            // With no listener set, taps are ignored.
            itemClickListener.onItemClick(v, (ImecanContactsBean.ContactsBean) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener<ImecanContactsBean.ContactsBean> itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        TextView nameView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatar =  (SimpleDraweeView)itemView.findViewById(R.id.imecan_contacts_avatar);
            nameView = (TextView)itemView.findViewById(R.id.imecan_contacts_name);
        }
    }

    /**
     * Adopts the caller's list itself without notifying. Later notifyDataChanged calls therefore
     * change that same list, and the caller must trigger a redraw.
     */
    public void setData(ArrayList<ImecanContactsBean.ContactsBean> data){
        contacts = data;
    }
}
