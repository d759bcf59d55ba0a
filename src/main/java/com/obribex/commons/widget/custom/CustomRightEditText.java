/*
 * Builds a labelled, single-line text field with a clear button on the right, inflated from a
 * layout and configured from XML attributes. The constructors call init, which runs initLayout
 * before initListener, because initListener depends on the enable flag that initLayout reads. Two
 * text watchers observe the field: the view itself reports only whether the raw text is empty, and
 * an inner watcher sends the trimmed text to the Rx-style callback and toggles the clear button.
 * When the button is enabled, pressing it empties the field, which makes both watchers fire.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.util.DisplayUtil;

public class CustomRightEditText extends RelativeLayout implements TextWatcher {

    private View view;
    private Context context;
    private TextView leftTextView;
    private EditText editText;
    private ImageButton rightImageButton;
    /**
     * Optional callback that is told whether the raw, untrimmed text is empty; it stays null until
     * setmTextChangeListner is called, and nothing is reported while it is null.
     */
    private TextChangeListner mTextChangeListner;//回调事件
    /**
     * Optional callback that receives the trimmed text on every change, but only when the clear
     * button is enabled, since its watcher is installed only in that case.
     */
    private RxEditTextChangedListner  mRxEditTextChangedListner;

    public void setRxTextChangeListner(RxEditTextChangedListner  textChangeListner) {
        this.mRxEditTextChangedListner = textChangeListner;
    }
    public interface RxEditTextChangedListner{
        void textChange(String s);
    }
    public interface TextChangeListner{
        public  void textChange(CustomRightEditText customEditText, boolean IsNull);
    }
    /**
     * Defaults to true and is overwritten from the XML attribute in initLayout; initListener reads
     * it afterwards to decide whether to install the clear-button logic.
     */
    boolean rightimagebutton_enable=true;

    public CustomRightEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        init(attributeSet);
    }

    public CustomRightEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        initLayout(attributeSet);
        initListener();
    }

    private void initLayout(AttributeSet attributeSet) {
        view = LayoutInflater.from(context).inflate(R.layout.custom_edittext, this);
        leftTextView = (TextView) view.findViewById(R.id.layout_custom_text_left_text);
        rightImageButton = (ImageButton) view.findViewById(R.id.tel_edittext_right_image);
        editText = (EditText) view.findViewById(R.id.layout_custom_text_edittext);
		// Registers this view as a watcher, so onTextChanged below receives every edit, including
		// the one made by the clear button.
		editText.addTextChangedListener(this);
        // Plain text input with capital letters requested from the keyboard and suggestions turned
        // off.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CustomRightEditText);
        if (ta != null) {
            String left_text = ta.getString(R.styleable.CustomRightEditText_rightedittext_left_text);
            if (!TextUtils.isEmpty(left_text)) {
                leftTextView.setText(left_text);
            }
            rightimagebutton_enable=ta.getBoolean(R.styleable.CustomRightEditText_rightimagebutton_enable,true);
            if(!rightimagebutton_enable)
            {
                rightImageButton.setVisibility(GONE);
            }
            String hint_text = ta.getString(R.styleable.CustomRightEditText_rightedittext_right_edithint);
            if (!TextUtils.isEmpty(hint_text)) {
                editText.setHint(hint_text);
            }
            // Falls back to vertically centred, left-aligned text when no gravity attribute is
            // given.
            int gravity = ta.getInt(R.styleable.CustomRightEditText_rightedittext_gravity, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            editText.setGravity(gravity);
            boolean editable = ta.getBoolean(R.styleable.CustomRightEditText_rightedittext_editable, true);
            // A non-editable field is made unfocusable, so the user cannot type into it.
            editText.setFocusable(editable);
            // -1 marks the attribute as absent; any other value is treated as dip and converted to
            // pixels before it becomes the label's left padding, with the other three paddings set
            // to zero.
            int leftPadding = ta.getInt(R.styleable.CustomRightEditText_leftPaddingLeft, -1);
            if(leftPadding!=-1){
                leftTextView.setPadding(DisplayUtil.dip2px(leftPadding),0,0,0);
            }
            ta.recycle();
        }
    }

    /**
     * When the button is disabled it stays hidden, and no clear handler and no Rx watcher are
     * installed.
     */
    private void initListener() {
        if(rightimagebutton_enable){
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text is read back from the field and trimmed, so input such as "   " is
                    // reported to the Rx callback as "" and hides the button.
                    final String number = editText.getText().toString().trim();
                    if(mRxEditTextChangedListner!=null){
                        mRxEditTextChangedListner.textChange(number);
                    }
                    if(number.length()>0){
                        rightImageButton.setVisibility(VISIBLE);
                    }else{
                        // INVISIBLE rather than GONE keeps the button's space in the layout, so
                        // the field does not shift when the button appears.
                        rightImageButton.setVisibility(INVISIBLE);
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            rightImageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text triggers both watchers: the button becomes invisible and
                    // the listeners receive an empty result.
                    editText.setText("");
                }
            });
        }else
            rightImageButton.setVisibility(GONE);

    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    /**
     * Only the field is replaced; the new button is not added to the layout, and the listeners
     * already attached to the old one stay there.
     */
    public void setRightImageButton(ImageButton rightImageButton) {
        this.rightImageButton = rightImageButton;
    }

    /**
     * Forces the button visible even when it was disabled through XML; no clear handler is
     * attached in that case.
     */
    public void setRightImage(Drawable bg){
        rightImageButton.setVisibility(VISIBLE);
        rightImageButton.setBackgroundDrawable(bg);
    }
    public void setRightImage(int resid){
        rightImageButton.setVisibility(VISIBLE);
        rightImageButton.setBackgroundResource(resid);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 设置右边的X的显示或隐藏
     * @param visible
     */
    public void setCloseButtonVisible(int visible){
        rightImageButton.setVisibility(visible);
    }

    public TextChangeListner getmTextChangeListner() {
        return mTextChangeListner;
    }

    public void setmTextChangeListner(TextChangeListner mTextChangeListner) {
        this.mTextChangeListner = mTextChangeListner;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Emptiness is tested on the untrimmed text, so "  " reports false here while the Rx callback
     * gets "".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mTextChangeListner != null){
            if(TextUtils.isEmpty(s)){
                mTextChangeListner.textChange(this,true);
            }else{
                mTextChangeListner.textChange(this,false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
