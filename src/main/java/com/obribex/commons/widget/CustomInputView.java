/*
 * A composite input row that inflates its layout into this LinearLayout and sets it up from XML
 * attributes in one of three modes: plain user input, verification code, or password. The
 * constructors all lead to init, which reads the hint, the mode and two flags, wires the clear
 * button if asked, and then shows the left icon, the password-visibility toggle or the code block
 * for the chosen mode. While focused, the underline below the field becomes thick and coloured;
 * when focus leaves, it becomes thin and grey. The getters expose the inner views so callers can
 * attach their own listeners or set text.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomInputView extends LinearLayout {

    private EditText mInput;// 输入框
    /**
     * Resource id read from desc_left_drawable; 0 means the attribute was absent, and then no
     * background is applied to the left icon.
     */
    private int mLeftDrawable;
    /**
     * In password mode the selected drawable goes with masked text and the unselected one with
     * plain text; each is 0 when its attribute is missing.
     */
    private int mRightDrawableSelected;
    private int mRightDrawableUnselected;
    private ImageButton mImageButton;// 输入框右端按钮
    private ImageView mImageTag;// 输入框左端图标
    private String mHintText = "";// 输入框提示信息
    private View mView;// 输入框下划线
    private boolean mShowLeftTag = true;
    private boolean mShowCloseBtn = true;
    private ImageView mShowPassword;// 控制密码是否可见
    private LinearLayout mLlGetCode;// 获取验证码block
    private TextView mTvCode;// 验证码
    /**
     * Overwritten by the input_type attribute; a value other than 1, 2 or 3 matches no branch in
     * init, so the optional blocks stay as the layout declares them while the hint and clear
     * button are still applied.
     */
    private int input_type = TYPE_USER;//编辑框类型（普通用户/验证码/密码）

    private static final int TYPE_USER = 1;
    private static final int TYPE_CODE = 2;
    private static final int TYPE_PASSWORD = 3;

    public CustomInputView(Context context) {
        this(context, null);
    }

    public CustomInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomInputView(Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View mRootView = LayoutInflater.from(context).inflate(R.layout.item_putin, this);
        mInput = (EditText) mRootView.findViewById(R.id.layout_tel_edittext);
        mView = mRootView.findViewById(R.id.view);
        mImageTag = (ImageView) mRootView.findViewById(R.id.image_tag);
        mShowPassword = (ImageView) mRootView.findViewById(R.id.image_show_password);
        mLlGetCode = (LinearLayout) mRootView.findViewById(R.id.ll_get_code);
        mTvCode = (TextView) mRootView.findViewById(R.id.tv_code);
        mImageButton = (ImageButton) this.findViewById(R.id.code_edittext_right_image);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomInputView);
        // TypedArray.getString returns null when the attribute is not set, so the "" default is
        // replaced and setHint later receives null.
        mHintText = typedArray.getString(R.styleable.CustomInputView_hint_text);
        input_type = typedArray.getInteger(R.styleable.CustomInputView_input_type, input_type);
        mShowLeftTag = typedArray.getBoolean(R.styleable.CustomInputView_show_left_tag,
                mShowLeftTag);
        mShowCloseBtn = typedArray.getBoolean(R.styleable.CustomInputView_show_close_btn,
                mShowCloseBtn);
        // The clear button only gets its text watcher and click handler when show_close_btn is
        // true (the default); otherwise this class never changes its visibility.
        if (mShowCloseBtn) {
            initListener(mInput, mImageButton);
        }
        // Every mode calls setShowLeftDrawable, so show_left_tag is honoured whatever the type is.
        if (input_type == TYPE_USER) {
            setShowLeftDrawable(typedArray);
        } else if (input_type == TYPE_PASSWORD) {
            // 显示密码可见图标
            mShowPassword.setVisibility(View.VISIBLE);
            // 初始化为选中状态，输入内容以密文显示
            mShowPassword.setSelected(true);
            mRightDrawableSelected = typedArray.getResourceId(R.styleable.CustomInputView_desc_right_drawable_selected, 0);
            mRightDrawableUnselected = typedArray.getResourceId(R.styleable.CustomInputView_desc_right_drawable_unselected, 0);
            setPasswordDrawable();
            setShowLeftDrawable(typedArray);
            // Each tap flips the selected state, and setPasswordDrawable turns it into masking:
            // selected gives masked text, unselected gives plain text.
            mShowPassword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowPassword.setSelected(!mShowPassword.isSelected());
                    setPasswordDrawable();
                    invalidate();
                }
            });
        } else if (input_type == TYPE_CODE) {
            mLlGetCode.setVisibility(View.VISIBLE);
            setShowLeftDrawable(typedArray);
        }
        // Applied after the mode-specific setup, so no branch can replace the hint from the
        // attributes.
        mInput.setHint(mHintText);
        // Must come after every read, including the one inside setShowLeftDrawable; the array must
        // not be used after recycling.
        typedArray.recycle();
    }

    /**
     * Reads from the caller's typed array, so it may only run inside init before that array is
     * recycled. When show_left_tag is false the icon is neither shown nor given a drawable.
     */
    private void setShowLeftDrawable(TypedArray typedArray) {
        if (mShowLeftTag) {
            mImageTag.setVisibility(View.VISIBLE);
            mLeftDrawable = typedArray.getResourceId(R.styleable.CustomInputView_desc_left_drawable, 0);
            if (mLeftDrawable != 0) {
                mImageTag.setBackgroundResource(mLeftDrawable);
            }
        }
    }

    /**
     * The focus listener is installed here, not in init, and installed again on every size change;
     * an EditText holds only one focus-change listener, so each call replaces the last. Until the
     * first layout pass, focus changes leave the underline as it is.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setViewBold();
                } else {
                    setViewsliver();
                }
            }
        });
    }

    /**
     * 根据选中状态切换可见图标及明文/密文显示
     */
    private void setPasswordDrawable() {
        // 选中时以密文显示，否则以明文显示
        if (mShowPassword.isSelected()) {
            // With an id of 0 (attribute absent), setBackgroundResource(0) removes the toggle's
            // background.
            mShowPassword.setBackgroundResource(mRightDrawableSelected);
            // 转换为密文显示
            mInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else {
            // 设置为明文显示
            mShowPassword.setBackgroundResource(mRightDrawableUnselected);
            // 转换显示
            mInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());

        }
        // 设置光标在最后一位
        mInput.setSelection(mInput.getText().length());
    }

    /**
     * @return the mInput
     */
    public EditText getEditText() {
        // Returns the same object as getInput.
        return (mInput != null) ? mInput : null;
    }

    /**
     * The cast resolves to LinearLayout.LayoutParams, so the underline's parent must be a
     * LinearLayout. The height is set in raw pixels, not dp; the colour changes, and the line
     * fades in over 1000 ms.
     */
    private void setViewBold() {
        if (mView == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) mView.getLayoutParams();
        layoutParams.height = 4;
        mView.setLayoutParams(layoutParams);
        mView.setBackgroundColor(this.getResources().getColor(
                R.color.newmain_remind));
        // 加上渐现效果
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(1000);
        mView.startAnimation(aa);
        invalidate();
    }

    private void setViewsliver() {
        if (mView == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) mView.getLayoutParams();
        // The inverse of setViewBold: a 1-pixel grey line, with no animation.
        layoutParams.height = 1;
        mView.setLayoutParams(layoutParams);
        mView.setBackgroundColor(this.getResources().getColor(
                R.color.colorCCCCCC));
        invalidate();
    }

    public void setInputSelected(boolean selected) {
        // Changes only whether the field can take focus; it does not request or clear focus by
        // itself.
        mInput.setFocusable(selected);
    }

    public EditText getInput() {
        return mInput;
    }

    public ImageView getImageTag() {
        return mImageTag;
    }

    public ImageView getShowPassword() {
        return mShowPassword;
    }

    public TextView getTvCode() {
        return mTvCode;
    }

    public ImageButton getImageButton(){
        return mImageButton;
    }

    /**
     * The clear button's visibility follows the text length on each change. Clicking it sets empty
     * text, which fires onTextChanged again and hides the button. Before the first change,
     * visibility comes from the layout.
     */
    private void initListener(final EditText editText, final ImageButton deleteImgBtn){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: typing "a" gives length 1, so the button is VISIBLE. Deleting it gives
                // 0, so it becomes INVISIBLE, which keeps its space in the row.
                if (editText.getText().toString().length() > 0) {
                    deleteImgBtn.setVisibility(View.VISIBLE);
                }else {
                    deleteImgBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        deleteImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }
    public void setInputMaxLength(int maxLength){
        // Replaces every filter already on the field with this single length filter.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
