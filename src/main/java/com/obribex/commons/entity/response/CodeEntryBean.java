/*
 * Serializable code-table entry: category, code, name, value, description and id.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class CodeEntryBean implements Serializable {
    public String category;
    public String code;
    public String description;
    public String id;
    public String name;
    public String value;
}
