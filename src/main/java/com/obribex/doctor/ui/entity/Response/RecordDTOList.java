/*
 * Wraps the list of RecordDTOEntity items returned in one response.
 */
package com.obribex.doctor.ui.entity.Response;

import java.util.List;

public class RecordDTOList {


    public List<RecordDTOEntity> recordDTOList;

}
