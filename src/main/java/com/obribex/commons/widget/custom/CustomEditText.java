/*
 * A single-line text field with a clear button on its right, built from the custom_edittext1
 * layout with optional top and bottom border lines. Construction inflates the layout and looks up
 * the child views, then attaches a text watcher and a click handler. The watcher keeps the button
 * visible only while the field holds text. The button empties the field, and that change makes the
 * watcher hide the button again. Callers reach the inner EditText through getEditText and can
 * restyle the button or toggle the borders afterwards.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.obribex.commons.R;

/**
 * 自定义文本编辑控件
 */
public class CustomEditText extends RelativeLayout {

    /**
     * Kept so initLayout can get a LayoutInflater from it.
     */
    private Context context;

    private View view;

    private EditText editText;// 文本编辑

    private ImageButton rightImageButton;// 右图片按钮

    private View topLineRL;// 上部

    private View bottomLineRL;// 下部

    public CustomEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * The layout must come first, because the listeners are attached to the views it looks up.
     */
    private void init() {
        initLayout();
        initListener();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // Inflating with this view as root attaches the layout's children to it and returns this
        // view itself, so the lookups below search its children.
        view = LayoutInflater.from(context).inflate(R.layout.custom_edittext1, this);

        rightImageButton = (ImageButton) view.findViewById(R.id.layout_custom_text_right_image);
        editText = (EditText) view.findViewById(R.id.layout_custom_text_edittext);
        // Plain text with no suggestion strip, and every character capitalised automatically.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        topLineRL = view.findViewById(R.id.layout_custom_text_top_line);
        bottomLineRL = view.findViewById(R.id.layout_custom_text_bottom_line);
    }

    // 初始化监听器
    private void initListener() {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Checks the whole current text rather than the change counts, so typing, pasting,
                // deleting and setText all end in the same state. For example, deleting the last
                // character gives length 0 and hides the button. INVISIBLE keeps the button's
                // space, so the text area does not shift when it appears.
                if (editText.getText().toString().length() > 0) {
                    rightImageButton.setVisibility(CustomEditText.this.VISIBLE);
                } else {
                    rightImageButton.setVisibility(CustomEditText.this.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rightImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with an empty field, which hides this button.
                editText.setText("");
            }
        });
    }

    /**
     * 设置右图标按钮
     */
    public void setRightImage(Drawable imageDRB) {
        // Shows the button even when the field is empty; the next text change sets its visibility
        // again.
        rightImageButton.setVisibility(View.VISIBLE);
        rightImageButton.setBackgroundDrawable(imageDRB);
    }

    public void setRightImage(int imageResource) {
        rightImageButton.setVisibility(View.VISIBLE);
        rightImageButton.setBackgroundResource(imageResource);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setCloseButtonVisible(int visible) {
        rightImageButton.setVisibility(visible);
    }

    public void setBorder(boolean top, boolean left, boolean bottom, boolean right) {
        // A hidden line uses GONE, so it takes no room in the layout.
        if (top) {
            topLineRL.setVisibility(RelativeLayout.VISIBLE);
        } else {
            topLineRL.setVisibility(RelativeLayout.GONE);
        }
        if (bottom) {
            bottomLineRL.setVisibility(RelativeLayout.VISIBLE);
        } else {
            bottomLineRL.setVisibility(RelativeLayout.GONE);
        }
    }
}
