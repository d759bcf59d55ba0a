/*
 * An emoji-aware edit field in which inserted medicine names behave as single tokens. setObject
 * adds a name to mMedicineObjects and inserts it at the cursor. The text watcher and selection
 * changes recolor every occurrence of each listed name, and onSelectionChanged widens a selection
 * that falls inside a name to the whole name. A key press with the caret inside or right after a
 * name first selects it, and a backspace on a selected name drops it from the list. getRebuildText
 * turns each listed name into a link to its detail URL.
 */
package com.obribex.commons.widget.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.obribex.commons.entity.MedicineBaseInfo;
import com.obribex.commons.entity.MedicineObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MedicineEditText extends EmojiconEditText {
    private static final int FOREGROUND_COLOR = Color.parseColor("#FF8C00"); // 被选中的用药的字体颜色
    private static final int BACKGROUND_COLOR = Color.parseColor("#FFDEAD"); // 被选中用药的背景色
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#ffffff"); // 默认背景色

    private final int mForegroundColor = FOREGROUND_COLOR;
    private final int mBackgroundColor = BACKGROUND_COLOR;

    /**
     * Kept in insertion order; the searches in onSelectionChanged and the key listener walk it in
     * that order, each continuing after the previous match.
     */
    private List<MedicineObject<MedicineBaseInfo>> mMedicineObjects = new ArrayList<MedicineObject<MedicineBaseInfo>>();

    public MedicineEditText(Context context) {
        this(context, null);
    }


    public MedicineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {// 光标改变
        if (mMedicineObjects == null || mMedicineObjects.size() == 0) {
            super.onSelectionChanged(selStart, selEnd);
            return;
        }

        int correctSelStart = -1, correctSelEnd = -1;
        int lastMedicineEnd = 0;
        for (int i = 0; i < mMedicineObjects.size(); i++) {
            String medicineName = mMedicineObjects.get(i).medicineName;
            // Example: in "take Aspirin now" Aspirin spans 5..12, and a caret at 8 sets both
            // corrected ends, so the selection grows to 5..12.
            int medicineStart = getText().toString().indexOf(medicineName, lastMedicineEnd);
            if (medicineStart == -1) {
                // 未找到时下一次从头开始搜索
                lastMedicineEnd = medicineStart;
                continue;
            }

            int medicineEnd = medicineStart + medicineName.length();
            lastMedicineEnd = medicineEnd;
            if (selStart > medicineStart && selStart < medicineEnd) { // 当光标在用药内部的话,设置被选中的用药为高亮
                correctSelStart = medicineStart;
            }

            // End matching includes medicineEnd itself, so a selection ending right after a name
            // still snaps to its end; start matching excludes both edges.
            if (selEnd > medicineStart && selEnd <= medicineEnd) {
                correctSelEnd = medicineEnd;
            }
        }
        // This branch runs when either end lies outside every name or the ends cross; the
        // selection is kept as given and the colors are reapplied.
        if (correctSelStart == -1 || correctSelEnd == -1 || correctSelEnd < correctSelStart) {

            super.setSelection(selStart, selEnd);
            refreshEditTextUI(getText().toString());
        } else {
            // This fires onSelectionChanged again; with the start now on a name's first character
            // the start check fails, so that call takes the branch above.
            setSelection(correctSelStart, correctSelEnd);
        }

    }

    private void initView() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshEditTextUI(s.toString());
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only key-down events are handled, and while no names are listed the key goes to
                // default handling.
                if (event.getAction() != KeyEvent.ACTION_DOWN || mMedicineObjects == null || mMedicineObjects.size() == 0) {
                    return false;
                }
                boolean isMedicineSelected = true;

                int start = getSelectionStart();
                int end = getSelectionEnd();
                int key = keyCode;
                if (key != KeyEvent.KEYCODE_DEL || start == end) { // 当不是backspace键或没有选中内容时
                    isMedicineSelected = false;
                }
                int lastMedicineEnd = 0;
                Editable txt = getText();

                if (isMedicineSelected) {// 选中高亮

                    // Delete with a selection: if the selected text equals a listed name, the
                    // first matching entry is dropped, and returning false below lets the default
                    // handling delete the text.
                    String selectedText = getText().toString().substring(start, end);
                    for (int i = 0; i < mMedicineObjects.size(); i++) {
                        MedicineObject selectedObject = mMedicineObjects.get(i);
                        if (selectedText.equals(selectedObject.medicineName)) { // 选中的为用药
                            mMedicineObjects.remove(selectedObject);
                            break;
                        }
                    }
                } else { // 搜索高亮用药

                    for (int i = 0; i < mMedicineObjects.size(); i++) {
                        String medicineName = mMedicineObjects.get(i).medicineName;
                        // Example: for "Aspirin " with Aspirin at 0..7 and the caret at 7, the
                        // checks below pass, so the name is selected and highlighted.
                        int medicineStart = getText().toString().indexOf(medicineName, lastMedicineEnd);
                        int medicineEnd = medicineStart + medicineName.length();
                        lastMedicineEnd = medicineEnd;
                        if (medicineStart == -1) {
                            continue;
                        }

                        if (start == 0) {
                            continue;
                        }

                        // The caret must be inside the name or right after its last character.
                        if (start <= medicineStart || start > medicineEnd) {
                            continue;
                        }

                        setSelection(medicineStart, medicineEnd);
                        BackgroundColorSpan backgroundColor = new BackgroundColorSpan(mBackgroundColor);
                        txt.setSpan(backgroundColor, medicineStart, medicineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Consuming the key means the first backspace only selects the name; the
                        // next backspace, with that selection, takes the delete path above.
                        return true;
                    }
                }


                return false;
            }
        });
    }

    /**
     * 刷新文本
     * @param text
     */
    private void refreshEditTextUI(String text) {
        // Empty text drops every listed name, so the list never outlives the text it describes.
        if (mMedicineObjects.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            mMedicineObjects.clear();
            return;
        }

        int medicineStart = 0; // 搜索标识
        int medicineEnd = 0; // 搜索标识
        Editable txt = getText();
        for (MedicineObject<MedicineBaseInfo> object : mMedicineObjects) {
            String medicine = object.medicineName;
            // Colors each occurrence, e.g. "Aspirin and Aspirin" gets spans at 0..7 and 12..19.
            // After the last miss medicineEnd is -1, which indexOf treats as 0, so the next name
            // is searched from the start.
            do {
                medicineStart = text.indexOf(medicine, medicineEnd);
                if (medicineStart != -1) {
                    ForegroundColorSpan fontColor = new ForegroundColorSpan(mForegroundColor);
                    medicineEnd = medicineStart + medicine.length();
                    txt.setSpan(fontColor, medicineStart, medicineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    medicineEnd = medicineStart;
                }
            } while (medicineStart != -1);
        }
    }

    public void setObject(MedicineBaseInfo extra) {
        if (extra == null) {
            return;
        }

        MedicineObject<MedicineBaseInfo> object = new MedicineObject<MedicineBaseInfo>();
        object.medicineName = extra.medicineName;
        object.mExtra = extra;
        mMedicineObjects.add(object);
        // The name joins the list before the insert, so the recoloring that the insert triggers
        // through the text watcher already sees it.
        int selectionStart = getSelectionStart();
        Editable txt = getText();

        // -1 means there is no cursor; then nothing is inserted, but the name stays listed.
        if (selectionStart >= 0) {
            txt.insert(selectionStart, object.medicineName);
            // The cursor is read again after the first insert, so the space goes where the cursor
            // now stands.
            txt.insert(getSelectionStart(), " ");
        }

        int length = txt.toString().length();
        if (length > 0) {
            // Moves the cursor to the end of the whole text, not just past the inserted name.
            setSelection(length);
        }
    }

    public String getRebuildText() {
        String text = getText().toString();
        if (mMedicineObjects == null || mMedicineObjects.size() == 0) {
            return text;
        }
        List<String> replacedNames = new ArrayList<String>();
        for (MedicineObject<MedicineBaseInfo> object : mMedicineObjects) {
            // Each distinct name is replaced once, since String.replace already changes every
            // occurrence and a second pass would find the name again inside the inserted link.
            if (replacedNames.contains(object.medicineName)) {
                continue;
            }
            replacedNames.add(object.medicineName);
            MedicineBaseInfo medicineBaseInfo = object.mExtra;
            // Example: name Aspirin with URL u becomes <a href="u">Aspirin</a>.
            String medicineHTML = String.format(Locale.getDefault(), "<a href=\"%s\">%s</a>",
                    medicineBaseInfo.medicineDetailUrl,medicineBaseInfo.medicineName); // 富文本标签内容
            text = text.replace(object.medicineName, medicineHTML);// 替换标签
        }
        return text;
    }

    public void clear() {
        if (mMedicineObjects != null) {
            // Forgets the listed names only; the text and its existing spans stay.
            mMedicineObjects.clear();
        }
    }
}
