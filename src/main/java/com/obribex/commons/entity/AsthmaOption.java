package com.obribex.commons.entity;

public class AsthmaOption {
    public String code;//编码
    public String name;//名字
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean select;//是否被选中
}
