package com.obribex.commons.widget.textviewwheelview;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The date and count pickers read their values back as adapter.getItem(wheel.getCurrentItem()) and
 * as currentItem + the adapter's first value, and clamp the day wheel after swapping its adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelUiTest {

    @Test
    public void numericAdapterGivesTheRangeItWasGiven() {
        NumericWheelAdapter months = new NumericWheelAdapter(1, 12);
        assertEquals(12, months.getItemsCount());
        assertEquals("01", months.getItem(0));
        assertEquals("12", months.getItem(11));
        assertNull(months.getItem(12));

        NumericWheelAdapter counts = new NumericWheelAdapter(1, 9999);
        counts.setTime(false);
        assertEquals("1", counts.getItem(0));
        assertEquals(4, counts.getMaximumLength());
    }

    @Test
    public void wheelKeepsItsCurrentItemWithinTheAdapterAndReportsChanges() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        final List<int[]> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(new int[]{oldValue, newValue});
            }
        });
        wheel.setAdapter(new NumericWheelAdapter(1, 31));
        wheel.setCurrentItem(30);
        assertEquals(30, wheel.getCurrentItem());
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[0]);
        assertEquals(30, changes.get(0)[1]);

        // an index outside the items is ignored, as for a value not found (indexOf gives -1)
        wheel.setCurrentItem(-1);
        wheel.setCurrentItem(31);
        assertEquals(30, wheel.getCurrentItem());
        assertEquals(1, changes.size());

        // a cyclic wheel wraps round instead
        wheel.setCyclic(true);
        wheel.setCurrentItem(31);
        assertEquals(0, wheel.getCurrentItem());
        assertEquals("01", wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }
}
