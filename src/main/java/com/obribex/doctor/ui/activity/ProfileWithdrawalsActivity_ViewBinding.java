/*
 * Binds the withdrawal screen's title bar, card and amount views into the fields of
 * ProfileWithdrawalsActivity, and routes their clicks and text changes to the activity's handler
 * methods. The constructor looks up each required view under the given root, casts it, and keeps
 * the raw View for every view that gets a listener. unbind() later detaches those exact listeners
 * and clears every field. Both clear icons call the same handler, onCardHolderClearTvClicked. A
 * binding can be unbound only once.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class ProfileWithdrawalsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind() sets it to null, which is how a second
     * unbind() is detected.
     */
    private ProfileWithdrawalsActivity target;
    /**
     * Each View field keeps a view that received a listener, so unbind() can detach it without
     * looking it up again.
     */
    private View view2131690163;
    private View view2131690165;
    private View view2131690166;
    /**
     * The watcher instance is kept because removeTextChangedListener only removes the same object
     * that was added.
     */
    private TextWatcher view2131690166TextWatcher;
    private View view2131690168;
    private View view2131690169;
    private TextWatcher view2131690169TextWatcher;
    private View view2131689670;

    @UiThread
    public ProfileWithdrawalsActivity_ViewBinding(ProfileWithdrawalsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileWithdrawalsActivity_ViewBinding(final ProfileWithdrawalsActivity target, View source) {
        this.target = target;

        View view;
        // Views that only need a field are found and cast in one step; a missing id or wrong type
        // fails with the quoted field description.
        target.mCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitlebar'", CustomTitleBar.class);
        target.mCardHolderNameTv = Utils.findRequiredViewAsType(source, R.id.card_holder_name_tv, "field 'mCardHolderNameTv'", TextView.class);
        // Lookup and cast are done separately here so the uncast View can be stored and given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.card_bank_selector_tv, "field 'mCardBankSelectorTv' and method 'onCardBankSelectorClick'");
        target.mCardBankSelectorTv = Utils.castView(view, R.id.card_bank_selector_tv, "field 'mCardBankSelectorTv'", TextView.class);
        this.view2131690163 = view;
        // The debouncing listener drops rapid repeated clicks before calling the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCardBankSelectorClick(clicked);
            }
        });
        // This handler is also wired to the balance clear icon, so it must tell the two apart by
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.card_number_clear_iv, "field 'mCardNumberClearIv' and method 'onCardHolderClearTvClicked'");
        target.mCardNumberClearIv = Utils.castView(view, R.id.card_number_clear_iv, "field 'mCardNumberClearIv'", ImageView.class);
        this.view2131690165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCardHolderClearTvClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_number_et, "field 'mCardNumberEt' and method 'onCardNumberEditTextChanged'");
        target.mCardNumberEt = Utils.castView(view, R.id.card_number_et, "field 'mCardNumberEt'", EditText.class);
        this.view2131690166 = view;
        // Only onTextChanged forwards. The CharSequence is cast to Editable, which expects the
        // EditText to hold editable text.
        this.view2131690166TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onCardNumberEditTextChanged(Utils.castParam(text, "onTextChanged", 0, "onCardNumberEditTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131690166TextWatcher);
        // Reuses the card-number clear handler, onCardHolderClearTvClicked.
        view = Utils.findRequiredView(source, R.id.balance_clear_iv, "field 'mBalanceClearIv' and method 'onCardHolderClearTvClicked'");
        target.mBalanceClearIv = Utils.castView(view, R.id.balance_clear_iv, "field 'mBalanceClearIv'", ImageView.class);
        this.view2131690168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCardHolderClearTvClicked(clicked);
            }
        });
        // Same watcher pattern as the card number field, forwarding each text change to
        // onBalanceEditTextChanged.
        view = Utils.findRequiredView(source, R.id.balance_value_et, "field 'mBalanceValueEt' and method 'onBalanceEditTextChanged'");
        target.mBalanceValueEt = Utils.castView(view, R.id.balance_value_et, "field 'mBalanceValueEt'", EditText.class);
        this.view2131690169 = view;
        this.view2131690169TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onBalanceEditTextChanged(Utils.castParam(text, "onTextChanged", 0, "onBalanceEditTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131690169TextWatcher);
        // The submit button forwards debounced clicks to onSubmitClick.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onSubmitClick'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        this.view2131689670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubmitClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a repeated call fails at
        // the check below.
        ProfileWithdrawalsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views.
        target.mCommonTitlebar = null;
        target.mCardHolderNameTv = null;
        target.mCardBankSelectorTv = null;
        target.mCardNumberClearIv = null;
        target.mCardNumberEt = null;
        target.mBalanceClearIv = null;
        target.mBalanceValueEt = null;
        target.mSubmitBtn = null;

        // Each listener is removed through the stored view before that reference is cleared.
        // Reversing the two steps would leave no view to detach from.
        this.view2131690163.setOnClickListener(null);
        this.view2131690163 = null;
        this.view2131690165.setOnClickListener(null);
        this.view2131690165 = null;
        ((TextView) this.view2131690166).removeTextChangedListener(view2131690166TextWatcher);
        view2131690166TextWatcher = null;
        view2131690166 = null;
        this.view2131690168.setOnClickListener(null);
        this.view2131690168 = null;
        ((TextView) this.view2131690169).removeTextChangedListener(view2131690169TextWatcher);
        view2131690169TextWatcher = null;
        view2131690169 = null;
        this.view2131689670.setOnClickListener(null);
        this.view2131689670 = null;
    }
}
