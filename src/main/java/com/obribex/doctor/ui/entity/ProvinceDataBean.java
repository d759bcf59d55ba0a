/*
 * Holds a public two-level list of EBProvince lists, which is null until assigned.
 */
package com.obribex.doctor.ui.entity;

import java.util.List;

public class ProvinceDataBean {

    public List<List<EBProvince>> data;
}
