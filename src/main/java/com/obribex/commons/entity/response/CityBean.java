/*
 * Serializable city entry with id, name, pinyin and initials.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class CityBean implements Serializable{
    public String id;        //市区id
    public String name;      //	市区名字，如“杭州”
    public String py;        //市区拼音,如，“hangzhou”
    public String sp;        //首字母简拼，如“HZ”


}
