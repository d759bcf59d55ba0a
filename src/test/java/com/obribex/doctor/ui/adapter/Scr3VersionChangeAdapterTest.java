/*
 * Builds VersionChangeAdapter over three entries with position 0 selected and gets rows through
 * getView. Clicking them checks that only the radio button changes getSelectPosition, while a
 * click on the whole row goes to the item listener.
 */
package com.obribex.doctor.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The server list of VersionChangeActivity: the radio button chooses the server; a row click goes
 * to the listener (which asks to delete the entry) and leaves the choice as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class Scr3VersionChangeAdapterTest {

    @Test
    public void radioChoosesServerAndRowClickOnlyReports() {
        Context context = RuntimeEnvironment.getApplication();
        VersionChangeAdapter adapter = new VersionChangeAdapter(context, new String[]{"a|h1|:1", "b|h2|:2", "c|h3|:3"}, 0);
        // A one-element array lets the anonymous listener write the clicked position. -1 means it
        // was never called.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });
        FrameLayout parent = new FrameLayout(context);

        View row2 = adapter.getView(2, null, parent);
        ((RadioButton) row2.findViewById(R.id.radioButton1)).performClick();
        assertEquals(2, adapter.getSelectPosition());

        View row1 = adapter.getView(1, null, parent);
        // Row 1 is clicked after the selection already moved, so a position still at 2 shows the
        // row click left it alone.
        row1.performClick();
        assertEquals(1, clicked[0]);
        assertEquals(2, adapter.getSelectPosition());
        // The clicked row's own radio also stays unchecked.
        assertEquals(false, ((RadioButton) row1.findViewById(R.id.radioButton1)).isChecked());
    }
}
