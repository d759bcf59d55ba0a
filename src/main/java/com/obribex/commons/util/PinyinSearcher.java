package com.obribex.commons.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the items whose text field (read through its getter) matches a lower-case query: the
 * text itself, its pinyin, or the initials of its pinyin contain the query. Pinyin comes from
 * the platform's ICU transliterator (API 24+); below that only the text is matched.
 */
public class PinyinSearcher<T> {

    public List<T> match(String query, List<T> items, String fieldName)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        List<T> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        String getter = "get" + fieldName.substring(0, 1).toUpperCase(Locale.ROOT) + fieldName.substring(1);
        for (T item : items) {
            Method method = item.getClass().getMethod(getter);
            Object value = method.invoke(item);
            if (value != null && matches(value.toString(), query)) {
                result.add(item);
            }
        }
        return result;
    }

    private boolean matches(String text, String query) {
        if (TextUtils.isEmpty(query) || text.toLowerCase(Locale.ROOT).contains(query)) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        String[] syllables = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII")
                .transliterate(text).toLowerCase(Locale.ROOT).trim().split("\\s+");
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (String syllable : syllables) {
            if (syllable.length() > 0) {
                full.append(syllable);
                initials.append(syllable.charAt(0));
            }
        }
        return full.toString().contains(query) || initials.toString().contains(query);
    }
}
