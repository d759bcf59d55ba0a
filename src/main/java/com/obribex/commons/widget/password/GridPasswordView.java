/*
 * Builds a bordered row of six equal cells split by one-pixel grey dividers, plus a hidden
 * one-pixel-wide EditText at the right end that actually takes the digits. A TextWatcher on that
 * field redraws the cells from the text length and passes each change to the listener. A click on
 * the row or a focus request on it goes to the hidden field, and a click also asks for the soft
 * keyboard. The password lives only in the EditText: getPassWord reads it, and clearPassword
 * empties it, which runs the same watcher so cells and listener stay in step.
 */
package com.obribex.commons.widget.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of cells for a numeric password (6 digits). The digits typed go into a hidden field and
 * each cell shows a dot; the listener hears every change, and onMaxLength once the last cell is
 * filled. A click on the view brings up the keyboard.
 */
public class GridPasswordView extends LinearLayout {

    /**
     * Sets both the number of cells and the input's length limit, so the two always match.
     */
    private static final int PASSWORD_LENGTH = 6;
    /**
     * The character shown in each filled cell; the typed digits themselves are never displayed.
     */
    private static final String PASSWORD_DOT = "\u25CF";

    public interface OnPasswordChangedListener {
        /** The password changed (a digit was typed or deleted). */
        void onChanged(String psw);

        /** Every cell is filled. */
        void onMaxLength(String psw);
    }

    private final EditText mInputView;
    /**
     * Cells are stored left to right; cell i is filled when the password has more than i
     * characters.
     */
    private final TextView[] mCells = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.GRAY);
        setBackgroundDrawable(border);
        // Every child uses this height, so dividers, cells and the hidden field line up.
        int rowHeight = dp(44); // one row of cells
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Dividers go only before the second and later cells, giving five between six cells.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.GRAY);
                addView(divider, new LayoutParams(dp(1), rowHeight));
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mCells[i] = cell;
            // Zero width with weight 1 shares the width left over by the fixed-width dividers and
            // input equally among the cells.
            addView(cell, new LayoutParams(0, rowHeight, 1));
        }
        mInputView = new EditText(context);
        mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter rejects a seventh digit, so the text never grows past PASSWORD_LENGTH.
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // No cursor, no background and transparent text keep the real field invisible while it can
        // still take focus and input.
        mInputView.setCursorVisible(false);
        mInputView.setBackgroundDrawable(null);
        mInputView.setTextColor(Color.TRANSPARENT);
        addView(mInputView, new LayoutParams(1, rowHeight));
        mInputView.addTextChangedListener(new TextWatcher() {
            // Length before each edit, so onMaxLength fires only when the text becomes full: going
            // from 5 to 6 digits fires it, while replacing 6 digits with 6 others only calls
            // onChanged.
            private int mBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    // For "123" the first three cells get a dot and the last three are emptied.
                    mCells[i].setText(i < psw.length() ? PASSWORD_DOT : "");
                }
                // The cells are updated even when no listener is set.
                if (mListener != null) {
                    mListener.onChanged(psw);
                    if (psw.length() == PASSWORD_LENGTH && mBefore < PASSWORD_LENGTH) {
                        mListener.onMaxLength(psw);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Makes the field focusable again before asking for focus, then shows the keyboard if the
     * input method service is available.
     */
    private void forceInputViewGetFocus() {
        mInputView.setFocusable(true);
        mInputView.setFocusableInTouchMode(true);
        mInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Focus asked of the row goes to the hidden field, so typed digits land there; its result is
     * returned.
     */
    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return mInputView.requestFocus(direction, previouslyFocusedRect);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    /** The digits typed so far. */
    public String getPassWord() {
        return mInputView.getText().toString();
    }

    /** Empties every cell. */
    public void clearPassword() {
        // Goes through the TextWatcher: every cell is blanked and a listener gets onChanged with
        // an empty string.
        mInputView.setText("");
    }
}
