/*
 * Text field that lets the caller insert medicine tags and mention tags, keeps the inserted ones
 * in mSelectedMedicines, and treats each tag in the text as one unit. Tags are found by rescanning
 * the text with MEDICINE_PATTERN and counting only matches whose name is in that list, so the list
 * and the text must agree. onSelectionChanged widens a cursor or selection to cover whole tags.
 * onKey makes a delete press first select a tag and then remove it. format turns tags into anchor
 * or at markup, reading the type and detail URL back from the spans that insert attached. The
 * static helpers read that at markup in incoming messages to flag ones that mention the logged-in
 * user.
 */
package com.obribex.commons.widget.emoji;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.obribex.commons.R;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.MedicineObject;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * medicine editText
 */
public class MedicineEditTextV2 extends EmojiconEditText implements View.OnKeyListener {

    private static final String TAG = "MedicineEditTextV2";
    /**
     * A color resource id, not a color value; insert resolves it through getResources() for
     * non-mention tags.
     */
    private static final int FOREGROUND_COLOR = R.color.app_main_color;
    private static final Pattern MEDICINE_PATTERN = Pattern.compile("\\s#([^#]+?)#\\s|\\s@(.+?)\\s");
    /**
     * Prefix that setAtContentSession puts before a sender name and that getAtContent(String,
     * String) strips off again.
     */
    public static final String MEDICINE_AT_SEND_NAME_HEAD = "$ATNAME$";
    /**
     * Captures the user id from the at markup that format builds.
     */
    public static final Pattern MEDICINE_AT_PATTERN = Pattern.compile("<at AtUserId=\"(.+?)\">");

    /**
     * Tags inserted so far. insert adds an entry or reuses one and calls inc(), and delete drops
     * an entry only when des() returns true. Only names in this list are treated as tags.
     */
    private List<MedicineObject<MedicineCategoryBean>> mSelectedMedicines = new ArrayList<>();

    public MedicineEditTextV2(Context context) {
        this(context, null);
    }


    @SuppressWarnings("all")
    public MedicineEditTextV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view as its own key listener, so onKey sees delete presses.
        setOnKeyListener(this);
    }

    /**
     * 计算选区，使其完整包含已选药品的标签
     */
    @SuppressWarnings("all")
    private int[] matchPosition(@Nullable String text, final int start, final int end) {
        // Both stay -1 unless a listed tag sets them, and a -1 in either makes the method return
        // null.
        int pickStart = -1;
        int pickEnd = -1;
        // 如果文字为空, 则不进行处理
        if (TextUtils.isEmpty(text)) return null;
        // With no listed tags the default selection handling applies.
        if (mSelectedMedicines == null || mSelectedMedicines.size() <= 0) return null;

        boolean innerStart = false;
        boolean innerEnd = false;

        Matcher matcher = MEDICINE_PATTERN.matcher(text);
        while (matcher.find()) {
            int position_end = matcher.end();
            int position_start = matcher.start();

            String tagName = matcher.group(1);
            if (TextUtils.isEmpty(tagName)) {
                tagName = matcher.group(2);
            }

            if (TextUtils.isEmpty(tagName)) continue;

            if (!contain(tagName)) continue;

            // A start inside a tag snaps back to the tag's first character. A start before a tag
            // is kept, unless an earlier tag already snapped it.
            if (start >= position_start && start < position_end) {
                innerStart = true;
                pickStart = position_start;
            } else if (start < position_start && !innerStart) {
                pickStart = start;
            }

            // An end after a tag's first character and up to its last snaps forward to the tag's
            // end. An end past the tag is kept, unless it was already snapped.
            if (end > position_start && end <= position_end) {
                innerEnd = true;
                pickEnd = position_end;
            } else if (end > position_end && !innerEnd) {
                pickEnd = end;
            }
        }

        //光标移动到没有Medicine处
        if (!innerStart && end == start) pickStart = pickEnd = start;

        // For " #A# hi" with the cursor at 2, the match spans 0 to 5: start 2 sets pickStart to 0
        // and end 2 sets pickEnd to 5, so a tap inside the tag selects the whole tag.
        if (pickEnd != -1 && pickStart != -1 && pickEnd >= pickStart) {
            return new int[]{pickStart, pickEnd};
        } else {
            return null;
        }
    }

    private boolean contain(String name) {
        if (TextUtils.isEmpty(name)) return false;
        if (mSelectedMedicines == null || mSelectedMedicines.size() <= 0) return false;

        for (MedicineObject<MedicineCategoryBean> selectedMedicine : mSelectedMedicines) {
            if (TextUtils.isEmpty(selectedMedicine.medicineName)) continue;
            if (name.equals(selectedMedicine.medicineName)) return true;
        }
        return false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The selection is replaced only when matchPosition returns a range; otherwise the change
        // goes to the parent unchanged.
        int[] pos = matchPosition(getText().toString(), selStart, selEnd);
        if (pos != null && pos.length == 2) {
            setSelection(pos[0], pos[1]);
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        int action = event.getAction();
        // Acts only on a key-down of delete while at least one tag is listed; every other case
        // returns false and gets normal handling.
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && mSelectedMedicines != null && mSelectedMedicines.size() > 0) {
            int end = getSelectionEnd();
            int start = getSelectionStart();
            String wholeText = getText().toString();
            if (start != end) {
                //选中了 Medicine Span，要把该Span清除
                String selectedText = wholeText.substring(start, end);

                // Each tag found inside the selected text is taken out of the list, and returning
                // false lets the default delete remove the text itself. A tag counts only if its
                // bounding whitespace also lies inside the selection.
                Matcher matcher = MEDICINE_PATTERN.matcher(selectedText);
                while (matcher.find()) {
                    String s = matcher.group(1);
                    if (TextUtils.isEmpty(s)) {
                        s = matcher.group(2);
                    }
                    delete(s);
                }
                return false;
            }
            int selectEnd = -1;
            int selectStart = -1;
            Matcher matcher = MEDICINE_PATTERN.matcher(wholeText);
            while (matcher.find()) {
                int position_end = matcher.end();
                int position_start = matcher.start();

                String tagName = matcher.group(1);
                if (TextUtils.isEmpty(tagName)) {
                    tagName = matcher.group(2);
                }
                if (TextUtils.isEmpty(tagName)) continue;
                if (!contain(tagName)) continue;

                // With a collapsed cursor, start equals end, so a cursor anywhere after a tag's
                // first character up to its end, trailing space included, marks that tag.
                if (start > position_start && start <= position_end) {
                    selectStart = position_start;
                }

                if (end > position_start && end <= position_end) {
                    selectEnd = position_end;
                }
            }

            if (selectEnd != -1 && selectStart != -1 && selectEnd >= selectStart) {//光标在 Medicine Span 上
                setSelection(selectStart, selectEnd);
                // Returning true consumes the press, so the first delete only selects the tag and
                // the next one reaches the branch above. For " #A# hi" with the cursor at 5, the
                // tag from 0 to 5 gets selected.
                return true;
            }
        }

        return false;
    }

    /**
     * insert medicine
     */
    public void insert(MedicineCategoryBean medicine) {
        if (null == medicine) return;

        MedicineObject<MedicineCategoryBean> entry = null;
        // An entry is reused only for the same bean instance, compared by reference, so an equal
        // but separate bean gets a new entry.
        for (MedicineObject<MedicineCategoryBean> selectedMedicine : mSelectedMedicines) {
            if (selectedMedicine.mExtra == null) continue;
            if (null == selectedMedicine.mExtra || selectedMedicine.mExtra != medicine) continue;
            entry = selectedMedicine;
            break;
        }

        if (entry == null) {
            MedicineObject<MedicineCategoryBean> object = new MedicineObject<>();
            object.mExtra = medicine;
            object.medicineName = medicine.medicineName;
            entry = object;
            mSelectedMedicines.add(entry);
        }

        // Called on every insert, including repeats; delete pairs it with des().
        entry.inc();

        MedicineCategoryBean bean = entry.mExtra;
        Editable text = getText();
        int start = getSelectionStart();
        // getSelectionStart is -1 when there is no cursor; then no text is written, but the entry
        // has already been counted.
        if (start >= 0) {
            ExtraForegroundColorSpan span;
            // Type 2 is a mention. It replaces the single character before the cursor, the @ the
            // user typed, so the cursor must not be at 0, and it keeps the normal text color.
            // Other types are inserted at the cursor in the app color.
            if (bean.useObjType == 2) {
                String atName = MedicineObject.getAtName(entry.medicineName);
                //替换已输入的@字符
                text.replace(start - 1, start, atName);
                span = new ExtraForegroundColorSpan(getTextColors().getDefaultColor());
                text.setSpan(span, start - 1, start - 1 + atName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.insert(start, entry.getMedicineName());
                span = new ExtraForegroundColorSpan(getResources().getColor(FOREGROUND_COLOR));
                text.setSpan(span, start, start + entry.getMedicineName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // format reads these two fields back from the span to choose between at markup and a
            // link, and to get the link's URL.
            span.mExtraObject = bean.medicineDetailUrl;
            span.mExtraType = bean.useObjType;
        }
        // The cursor moves to the end of the whole text, not just past the new tag.
        int scount = text.toString().length();
        if (scount > 0) {
            setSelection(scount);
        }
    }


    /**
     * clear all
     */
    public void clear() {
        // Only the list is emptied. Tag text and spans stay, but they no longer count as tags, and
        // format then returns the text as typed.
        mSelectedMedicines.clear();
    }

    /**
     * delete medicine
     */
    private void delete(String eText) {

        // eText must be non-null. Names are compared with both sides trimmed.
        eText = eText.trim();
        if (TextUtils.isEmpty(eText)) return;
        for (MedicineObject<MedicineCategoryBean> selectedMedicine : mSelectedMedicines) {
            if (selectedMedicine.mExtra == null) continue;
            if (TextUtils.isEmpty(selectedMedicine.medicineName)) continue;
            if (!eText.equals(selectedMedicine.medicineName.trim())) continue;

            // Only the first matching entry is handled. Breaking right after remove keeps the loop
            // from stepping its iterator over the changed list, which would throw
            // ConcurrentModificationException.
            if (selectedMedicine.des()) mSelectedMedicines.remove(selectedMedicine);
            break;
        }
    }

    /**
     * 替换#...#为服务器要求的表达式
     */
    public String format(boolean useOffLine) {

        String wholeString = getText().toString();
        if (mSelectedMedicines == null || mSelectedMedicines.size() == 0) return wholeString;

        // The matcher keeps the original string, so its offsets stay aligned with the spans in
        // getText() while wholeString is rebuilt with longer markup.
        Matcher matcher = MEDICINE_PATTERN.matcher(wholeString);
        while (matcher.find()) {
            String s = matcher.group(1);
            if (TextUtils.isEmpty(s)) {
                s = matcher.group(2);
            }
            if (TextUtils.isEmpty(s)) continue;

            ExtraForegroundColorSpan[] spans = getText().getSpans(matcher.start(), matcher.end(), ExtraForegroundColorSpan.class);
            // A match whose first span has type 2 becomes at markup, with the span's stored object
            // as the user id. String.replace swaps every occurrence of the mention text, not just
            // this match.
            if (null != spans && spans.length > 0 && spans[0].mExtraType == 2) {//at
                String formatAtStr = String.format(Locale.getDefault(), " <at AtUserId=\"%s\">%s</at> ", spans[0].mExtraObject, "@" + s);
                String atName = MedicineObject.getAtName(s);
                wholeString = wholeString.replace(atName, formatAtStr);
            } else {
                // Any other match needs a listed medicine with the same name; names not in the
                // list are left as typed.
                for (MedicineObject<MedicineCategoryBean> selectedMedicine : mSelectedMedicines) {
                    if (TextUtils.isEmpty(selectedMedicine.medicineName)) continue;
                    if (!s.equals(selectedMedicine.medicineName)) continue;
                    String detailUrl = null;
                    ExtraForegroundColorSpan[] spanss = getText().getSpans(matcher.start(), matcher.end(), ExtraForegroundColorSpan.class);
                    if (null != spanss && spanss.length > 0) {
                        detailUrl = spanss[0].mExtraObject;
                    }

                    MedicineCategoryBean bean = selectedMedicine.mExtra;
                    // The URL stored on the span is used first; the bean's URL is the fallback
                    // when the span has none.
                    if (TextUtils.isEmpty(detailUrl)) {
                        detailUrl = bean.medicineDetailUrl;
                    }
                    String url = UrlUtil.rebuildUrl(getContext(), detailUrl, useOffLine);
                    Log.i(TAG, "format: " + url);
                    // The link text is the bean's name, and every occurrence of the tag text is
                    // replaced by the link.
                    String formatStr = String.format(Locale.getDefault(), " <a href=\"%s\">%s</a> ", url, bean.medicineName);
                    wholeString = wholeString.replace(selectedMedicine.getMedicineName(), formatStr);
                    break;
                }
            }
        }
        return wholeString;
    }

    public static CharSequence getAtContent(PushMsg pushMsg, String defaultSessionName) {
        CharSequence content = "";
        String text = pushMsg.getContent();
        if (!TextUtils.isEmpty(text)) {
            int recordType = pushMsg.getRecordType();
            // Content of record type 13 is scanned for at markup naming the logged-in user; the
            // first hit puts a colored sender notice before the HTML.
            if (recordType == 13) {
                Matcher matcher = MEDICINE_AT_PATTERN.matcher(text);
                while (matcher.find()) {
                    String s = matcher.group(1);
                    if (!TextUtils.isEmpty(s) && LoginManager.getInstance().getUserId().equals(s)) {
                        return Html.fromHtml("<font color=\"#2ac38a\">[" + pushMsg.getSenderName() + "@了你]</font>" + text);
                    }
                }
            }
            // Any other non-empty content is rendered as HTML.
            content = Html.fromHtml(text);
        } else if (!TextUtils.isEmpty(pushMsg.getContent())) {
            content = pushMsg.getContent();
        } else {
            // Empty content is replaced by a notice built from defaultSessionName.
            content = defaultSessionName + "给您发来一条消息";
        }
        return content;
    }

    public static Spanned getAtContent(String senderName, String text) {
        // Strips the prefix that setAtContentSession added, so a stored value renders as the bare
        // sender name.
        return Html.fromHtml("<font color=\"#2ac38a\">[" + senderName.replace(MEDICINE_AT_SEND_NAME_HEAD, "") + "@了你]</font>" + text);
    }

    public static void setAtContentSession(String text, SessionInfo info, String senderName) {
        Matcher matcher = MEDICINE_AT_PATTERN.matcher(text);
        while (matcher.find()) {
            String s = matcher.group(1);
            // The session is marked only when the text mentions the logged-in user; otherwise info
            // is left unchanged.
            if (!TextUtils.isEmpty(s) && LoginManager.getInstance().getUserId().equals(s)) {
                //[张三@了你]
                info.businessData1 = MEDICINE_AT_SEND_NAME_HEAD + senderName;
                break;
            }
        }
    }
}
