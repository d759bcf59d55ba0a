/*
 * Serializable holder for a single extraMedicineId string, null when absent.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class MultiMedicineResponseBean implements Serializable {

    /**
     * extraMedicineId : 7484c9e810444402b0ba584aa0ab3e1c
     */

    public String extraMedicineId;
}
