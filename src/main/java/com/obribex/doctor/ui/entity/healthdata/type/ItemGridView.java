/*
 * Base for grid-style health rows: it fixes the row's view-type code and leaves the rest to
 * subclasses.
 */
package com.obribex.doctor.ui.entity.healthdata.type;

import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;

public abstract class ItemGridView<T> extends BaseHealthData<T> {
    @Override
    public int getType() {
        return ItemType.GridView;
    }
}
