/*
 * Turns emoticon codes written as a bracketed number, such as [(1)], into inline images inside
 * text. A static block runs once when the class loads and fills two maps: emoticonMaps, from a
 * constant's name to its code text, and emoticons, from a literal-match Pattern to a drawable
 * resource. getSmiledText wraps a CharSequence in a new Spannable and hands it to addSmiles, which
 * scans with every pattern and attaches ImageSpans. containsKey runs the same patterns only to
 * test for a match, and getStrPattern looks up a code by constant name.
 */
package com.obribex.commons.util;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.obribex.commons.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileUtils {

    /**
     * The codes use odd numbers only, from 1 to 117, which makes 59 in all. Each constant's text
     * is the literal sequence searched for in messages, and its name matches both a key in
     * emoticonMaps and a drawable resource name.
     */
    public static final String ee_1 = "[(1)]";
    public static final String ee_3 = "[(3)]";
    public static final String ee_5 = "[(5)]";
    public static final String ee_7 = "[(7)]";
    public static final String ee_9 = "[(9)]";
    public static final String ee_11 = "[(11)]";
    public static final String ee_13 = "[(13)]";
    public static final String ee_15 = "[(15)]";
    public static final String ee_17 = "[(17)]";
    public static final String ee_19 = "[(19)]";
    public static final String ee_21 = "[(21)]";
    public static final String ee_23 = "[(23)]";
    public static final String ee_25 = "[(25)]";
    public static final String ee_27 = "[(27)]";
    public static final String ee_29 = "[(29)]";
    public static final String ee_31 = "[(31)]";
    public static final String ee_33 = "[(33)]";
    public static final String ee_35 = "[(35)]";
    public static final String ee_37 = "[(37)]";
    public static final String ee_39 = "[(39)]";
    public static final String ee_41 = "[(41)]";
    public static final String ee_43 = "[(43)]";
    public static final String ee_45 = "[(45)]";
    public static final String ee_47 = "[(47)]";
    public static final String ee_49 = "[(49)]";
    public static final String ee_51 = "[(51)]";
    public static final String ee_53 = "[(53)]";
    public static final String ee_55 = "[(55)]";
    public static final String ee_57 = "[(57)]";
    public static final String ee_59 = "[(59)]";
    public static final String ee_61 = "[(61)]";
    public static final String ee_63 = "[(63)]";
    public static final String ee_65 = "[(65)]";
    public static final String ee_67 = "[(67)]";
    public static final String ee_69 = "[(69)]";

    public static final String ee_71 = "[(71)]";
    public static final String ee_73 = "[(73)]";
    public static final String ee_75 = "[(75)]";
    public static final String ee_77 = "[(77)]";
    public static final String ee_79 = "[(79)]";
    public static final String ee_81 = "[(81)]";
    public static final String ee_83 = "[(83)]";
    public static final String ee_85 = "[(85)]";
    public static final String ee_87 = "[(87)]";
    public static final String ee_89 = "[(89)]";
    public static final String ee_91 = "[(91)]";
    public static final String ee_93 = "[(93)]";
    public static final String ee_95 = "[(95)]";
    public static final String ee_97 = "[(97)]";
    public static final String ee_99 = "[(99)]";
    public static final String ee_101 = "[(101)]";
    public static final String ee_103 = "[(103)]";
    public static final String ee_105 = "[(105)]";
    public static final String ee_107 = "[(107)]";
    public static final String ee_109 = "[(109)]";
    public static final String ee_111 = "[(111)]";
    public static final String ee_113 = "[(113)]";
    public static final String ee_115 = "[(115)]";
    public static final String ee_117 = "[(117)]";

    /**
     * A shared factory that getSmiledText uses to create the Spannable which addSmiles then edits
     * in place.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * Pattern does not override equals or hashCode, so keys are distinct by identity and each
     * addPattern call adds its own entry. As a HashMap, its iteration order, and so the order in
     * which addSmiles tries the codes, is unspecified.
     */
    private static final Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();
    /**
     * Maps a name string such as "ee_1" to its code text; only getStrPattern reads it.
     */
    private static final Map<String, String> emoticonMaps = new HashMap<String, String>();

    static {
        // These name keys are kept in step by hand with the constants above and the addPattern
        // list below; a name missing here makes getStrPattern return null for it.
        emoticonMaps.put("ee_1", "[(1)]");
        emoticonMaps.put("ee_3", "[(3)]");
        emoticonMaps.put("ee_5", "[(5)]");
        emoticonMaps.put("ee_7", "[(7)]");
        emoticonMaps.put("ee_9", "[(9)]");
        emoticonMaps.put("ee_11", "[(11)]");
        emoticonMaps.put("ee_13", "[(13)]");
        emoticonMaps.put("ee_15", "[(15)]");
        emoticonMaps.put("ee_17", "[(17)]");
        emoticonMaps.put("ee_19", "[(19)]");
        emoticonMaps.put("ee_21", "[(21)]");
        emoticonMaps.put("ee_23", "[(23)]");
        emoticonMaps.put("ee_25", "[(25)]");
        emoticonMaps.put("ee_27", "[(27)]");
        emoticonMaps.put("ee_29", "[(29)]");
        emoticonMaps.put("ee_31", "[(31)]");
        emoticonMaps.put("ee_33", "[(33)]");
        emoticonMaps.put("ee_35", "[(35)]");
        emoticonMaps.put("ee_37", "[(37)]");
        emoticonMaps.put("ee_39", "[(39)]");
        emoticonMaps.put("ee_41", "[(41)]");
        emoticonMaps.put("ee_43", "[(43)]");
        emoticonMaps.put("ee_45", "[(45)]");
        emoticonMaps.put("ee_47", "[(47)]");
        emoticonMaps.put("ee_49", "[(49)]");
        emoticonMaps.put("ee_51", "[(51)]");
        emoticonMaps.put("ee_53", "[(53)]");
        emoticonMaps.put("ee_55", "[(55)]");
        emoticonMaps.put("ee_57", "[(57)]");
        emoticonMaps.put("ee_59", "[(59)]");
        emoticonMaps.put("ee_61", "[(61)]");
        emoticonMaps.put("ee_63", "[(63)]");
        emoticonMaps.put("ee_65", "[(65)]");
        emoticonMaps.put("ee_67", "[(67)]");
        emoticonMaps.put("ee_69", "[(69)]");
        emoticonMaps.put("ee_71", "[(71)]");
        emoticonMaps.put("ee_73", "[(73)]");
        emoticonMaps.put("ee_75", "[(75)]");
        emoticonMaps.put("ee_77", "[(77)]");
        emoticonMaps.put("ee_79", "[(79)]");
        emoticonMaps.put("ee_81", "[(81)]");
        emoticonMaps.put("ee_83", "[(83)]");
        emoticonMaps.put("ee_85", "[(85)]");
        emoticonMaps.put("ee_87", "[(87)]");
        emoticonMaps.put("ee_89", "[(89)]");
        emoticonMaps.put("ee_91", "[(91)]");
        emoticonMaps.put("ee_93", "[(93)]");
        emoticonMaps.put("ee_95", "[(95)]");
        emoticonMaps.put("ee_97", "[(97)]");
        emoticonMaps.put("ee_99", "[(99)]");
        emoticonMaps.put("ee_101", "[(101)]");
        emoticonMaps.put("ee_103", "[(103)]");
        emoticonMaps.put("ee_105", "[(105)]");
        emoticonMaps.put("ee_107", "[(107)]");
        emoticonMaps.put("ee_109", "[(109)]");
        emoticonMaps.put("ee_111", "[(111)]");
        emoticonMaps.put("ee_113", "[(113)]");
        emoticonMaps.put("ee_115", "[(115)]");
        emoticonMaps.put("ee_117", "[(117)]");

        // Registers one literal pattern per code together with its drawable. A code left out here
        // is never turned into an image, even if it is present in emoticonMaps.
        addPattern(emoticons, ee_1, R.drawable.ee_1);
        addPattern(emoticons, ee_3, R.drawable.ee_3);
        addPattern(emoticons, ee_5, R.drawable.ee_5);
        addPattern(emoticons, ee_7, R.drawable.ee_7);
        addPattern(emoticons, ee_9, R.drawable.ee_9);
        addPattern(emoticons, ee_11, R.drawable.ee_11);
        addPattern(emoticons, ee_13, R.drawable.ee_13);
        addPattern(emoticons, ee_15, R.drawable.ee_15);
        addPattern(emoticons, ee_17, R.drawable.ee_17);
        addPattern(emoticons, ee_19, R.drawable.ee_19);
        addPattern(emoticons, ee_21, R.drawable.ee_21);
        addPattern(emoticons, ee_23, R.drawable.ee_23);
        addPattern(emoticons, ee_25, R.drawable.ee_25);
        addPattern(emoticons, ee_27, R.drawable.ee_27);
        addPattern(emoticons, ee_29, R.drawable.ee_29);
        addPattern(emoticons, ee_31, R.drawable.ee_31);
        addPattern(emoticons, ee_33, R.drawable.ee_33);
        addPattern(emoticons, ee_35, R.drawable.ee_35);
        addPattern(emoticons, ee_37, R.drawable.ee_37);
        addPattern(emoticons, ee_39, R.drawable.ee_39);
        addPattern(emoticons, ee_41, R.drawable.ee_41);
        addPattern(emoticons, ee_43, R.drawable.ee_43);
        addPattern(emoticons, ee_45, R.drawable.ee_45);
        addPattern(emoticons, ee_47, R.drawable.ee_47);
        addPattern(emoticons, ee_49, R.drawable.ee_49);
        addPattern(emoticons, ee_51, R.drawable.ee_51);
        addPattern(emoticons, ee_53, R.drawable.ee_53);
        addPattern(emoticons, ee_55, R.drawable.ee_55);
        addPattern(emoticons, ee_57, R.drawable.ee_57);
        addPattern(emoticons, ee_59, R.drawable.ee_59);
        addPattern(emoticons, ee_61, R.drawable.ee_61);
        addPattern(emoticons, ee_63, R.drawable.ee_63);
        addPattern(emoticons, ee_65, R.drawable.ee_65);
        addPattern(emoticons, ee_67, R.drawable.ee_67);
        addPattern(emoticons, ee_69, R.drawable.ee_69);
        addPattern(emoticons, ee_71, R.drawable.ee_71);
        addPattern(emoticons, ee_73, R.drawable.ee_73);
        addPattern(emoticons, ee_75, R.drawable.ee_75);
        addPattern(emoticons, ee_77, R.drawable.ee_77);
        addPattern(emoticons, ee_79, R.drawable.ee_79);
        addPattern(emoticons, ee_81, R.drawable.ee_81);
        addPattern(emoticons, ee_83, R.drawable.ee_83);
        addPattern(emoticons, ee_85, R.drawable.ee_85);
        addPattern(emoticons, ee_87, R.drawable.ee_87);
        addPattern(emoticons, ee_89, R.drawable.ee_89);
        addPattern(emoticons, ee_91, R.drawable.ee_91);
        addPattern(emoticons, ee_93, R.drawable.ee_93);
        addPattern(emoticons, ee_95, R.drawable.ee_95);
        addPattern(emoticons, ee_97, R.drawable.ee_97);
        addPattern(emoticons, ee_99, R.drawable.ee_99);
        addPattern(emoticons, ee_101, R.drawable.ee_101);
        addPattern(emoticons, ee_103, R.drawable.ee_103);
        addPattern(emoticons, ee_105, R.drawable.ee_105);
        addPattern(emoticons, ee_107, R.drawable.ee_107);
        addPattern(emoticons, ee_109, R.drawable.ee_109);
        addPattern(emoticons, ee_111, R.drawable.ee_111);
        addPattern(emoticons, ee_113, R.drawable.ee_113);
        addPattern(emoticons, ee_115, R.drawable.ee_115);
        addPattern(emoticons, ee_117, R.drawable.ee_117);
    }

    /**
     * Returns the code text for a constant name, so "ee_3" gives "[(3)]". For an unknown name,
     * HashMap.get yields null rather than an empty string.
     */
    public static String getStrPattern(String emot) {
        if (emoticonMaps == null)
            return "";
        else
            return emoticonMaps.get(emot);
    }

    private static void addPattern(Map<Pattern, Integer> map, String smile, int resource) {
        // Pattern.quote makes the brackets and parentheses match literally. Without it, "[(1)]"
        // would be read as a character class matching a single character.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /**
     * replace existing spannable with smiles
     * @param context 上下文环境
     * @param spannable 要替换表情的文字
     * @return 是否设置了表情
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        // The result is true once at least one ImageSpan has been attached. The spannable is
        // changed in place, so the caller's object carries the images.
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            // Each pattern rescans the whole text, so the work grows with the number of registered
            // codes times the length of the text.
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // getSpans returns the ImageSpans that touch the match. Spans lying wholly inside
                // the match are removed, so running addSmiles again on the same text does not
                // stack images. The first span that reaches outside the match stops the loop and
                // leaves the match without a new image.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    // For a match from 4 to 9, a span at 4 to 9 or at 5 to 8 is removed, while a
                    // span at 2 to 9 or at 4 to 12 sets set to false.
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                // The flag still holds its initial true when no overlapping ImageSpan exists, so a
                // fresh match always receives an image.
                if (set) {
                    hasChanges = true;
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the code
                    // outside the image span.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()),
                            matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    /**
     * 将文字中的表情代码替换为表情图片
     * 
     * @param context 上下文环境
     * @param text 源文字
     * @return 文字为空时返回null
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable;
        // Null or zero-length text returns null rather than an empty Spannable, so callers must
        // check the result before using it.
        if (TextUtils.isEmpty(text)) {
            spannable = null;
        } else {
            spannable = spannableFactory.newSpannable(text);
            // The boolean from addSmiles is ignored; the returned Spannable carries whatever
            // images were attached, or none.
            addSmiles(context, spannable);
        }
        return spannable;
    }

    /**
     * 是否包含表情字符
     * 
     * @param combineEntry 文字信息
     * @return 是否含表情
     */
    public static boolean containsKey(String combineEntry) {
        // Stops at the first pattern found anywhere in the string; an empty string matches nothing
        // and returns false.
        boolean found = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            // Unlike addSmiles, this only detects codes: it attaches no spans and does not look at
            // existing ones.
            Matcher matcher = entry.getKey().matcher(combineEntry);
            if (matcher.find()) {
                found = true;
                break;
            }
        }

        return found;
    }

}
