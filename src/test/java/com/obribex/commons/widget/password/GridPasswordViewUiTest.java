/*
 * Drives GridPasswordView through its internal EditText and counts listener calls. Five appended
 * digits must leave onMaxLength uncalled. The sixth must report "123456" once, and a seventh
 * keystroke must change neither the password nor that count. clearPassword then empties the entry
 * without reporting again.
 */
package com.obribex.commons.widget.password;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The pay dialog submits on onMaxLength: the view must report a complete six-digit entry once,
 * and not before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridPasswordViewUiTest {

    /**
     * Returns the first direct EditText child or null; the assertNotNull that follows makes a
     * missing field fail plainly instead of with a NullPointerException.
     */
    private static EditText input(GridPasswordView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    @Test
    public void reportsTheFullPasswordOnceWhenTheLastDigitIsTyped() {
        GridPasswordView view = new GridPasswordView(RuntimeEnvironment.getApplication());
        final List<String> full = new ArrayList<>();
        final List<String> changes = new ArrayList<>();
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {
                changes.add(psw);
            }

            @Override
            public void onMaxLength(String psw) {
                full.add(psw);
            }
        });
        EditText input = input(view);
        assertNotNull(input);
        for (char digit : "12345".toCharArray()) {
            input.append(String.valueOf(digit));
        }
        assertEquals(0, full.size());
        assertEquals("12345", view.getPassWord());

        // "7" comes after the six-digit limit; the asserts below expect the password still
        // "123456" and one onMaxLength call in total.
        input.append("6");
        input.append("7");
        assertEquals(1, full.size());
        assertEquals("123456", full.get(0));
        assertEquals("123456", view.getPassWord());

        // Clearing must not fire onMaxLength, so the list keeps its single entry.
        view.clearPassword();
        assertEquals("", view.getPassWord());
        assertEquals(1, full.size());
    }
}
