/*
 * Shows the user's bound bank cards in a ListView and lets each one be unbound. The delete icon
 * opens a confirm dialog, and confirming sends an UNBINDBANKCARD request carrying the card's
 * bankInfoId. On success the card is removed from the list and the view is refreshed, and a
 * progress dialog covers the request in both outcomes. The context must be a FragmentActivity,
 * since the constructor casts it and both dialogs use its support fragment manager.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.ProgressBarDialogFragment;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBBankCard;
import com.obribex.doctor.ui.fragment.OkCancleDialogFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends BaseAdapter {
    private Context context;
    private List<EBBankCard> bankCards;
    private Resources resources;
    FragmentActivity activity;

    /**
     * Throws ClassCastException when the context is not a FragmentActivity.
     */
    public BankCardListAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        activity = (FragmentActivity) context;
    }

    public void setDatas(List<EBBankCard> bankCards) {
        this.bankCards = bankCards;
    }

    public void addDatas(List<EBBankCard> bankCards) {
        if (this.bankCards == null)
            this.bankCards = new ArrayList<>();
        this.bankCards.addAll(bankCards);
    }

    /**
     * Removes by index and does not notify; the caller must call notifyDataSetChanged for the row
     * to disappear.
     */
    public void remove(int pos) {
        this.bankCards.remove(pos);
    }

    /**
     * Returns the live list, so the caller's changes affect the shown rows.
     */
    public List<EBBankCard> getStrings() {
        return bankCards;
    }

    @Override
    public int getCount() {
        return bankCards != null ? bankCards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bankCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag; later calls only
        // rebind text, image and listener.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bankcard_view, null);
            holder.bankName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.bankType = (TextView) convertView.findViewById(R.id.tv_content);
            holder.bankView = (ImageView) convertView.findViewById(R.id.bank_icon);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EBBankCard bankCard = bankCards.get(position);
        holder.bankName.setText(bankCard.getBankName());
        // Example: a card ending in "1234" gives "尾号1234", then a tab and the card-type text.
        holder.bankType.setText(String.format("尾号%s\t储蓄卡", bankCard.getCardLast()));
        // The name is lowercased after formatting, so a code "ABC" looks up the drawable
        // "bank_abc". getIdentifier returns 0 when no drawable has that name.
        holder.bankView.setImageResource(getResourceId(String.format("bank_%s", bankCard.getBankCode()).toLowerCase()));
        // bankCard is captured at this bind, so a recycled row's new listener always targets the
        // card it currently shows.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OkCancleDialogFragment(context, "", new OkCancleDialogFragment.OnClick() {
                    @Override
                    public void onOk(OkCancleDialogFragment fragment) {
                        fragment.dismiss();
                        unbindBankCard(bankCard);
                    }

                    @Override
                    public void onCancle(OkCancleDialogFragment fragment) {
                        fragment.dismiss();
                    }
                }).show(activity.getSupportFragmentManager(), "OC");
            }
        });
        return convertView;
    }

    private int getResourceId(String pVariableName) {

        return resources.getIdentifier(pVariableName, "drawable", context.getPackageName());
    }

    class ViewHolder {
        public TextView bankName, bankType;
        public ImageView bankView, iv_delete;
    }

    /**
     * Takes the card object rather than a position, so the success callback removes the right card
     * even if rows shifted while the request was running.
     */
    private void unbindBankCard(final EBBankCard bankCard) {
        // The progress dialog is shown before the request and dismissed in both callbacks.
        ProgressBarDialogFragment.getInstance().show(activity.getSupportFragmentManager(), "PB");
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("bankInfoId", bankCard.getBankInfoId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.UNBINDBANKCARD, new ReqCallBack<ReqCallBack.Void>() {

            @Override
            public void onReqSuccess(ReqCallBack.Void result, String msg) {
                ProgressBarDialogFragment.getInstance().dismiss();
                Toast.makeText(context, msg, 300).show();
                    // remove(Object) drops the first element equal to bankCard, then
                    // notifyDataSetChanged redraws the list.
                    bankCards.remove(bankCard);
                    notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ProgressBarDialogFragment.getInstance().dismiss();
                // A server message was already shown by ReqManager; an empty one gets a word here.
                if (TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(context, "解绑失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, requestParams);
    }
}
