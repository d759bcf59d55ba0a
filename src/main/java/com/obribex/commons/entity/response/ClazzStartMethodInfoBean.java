/*
 * Names a class and a static method to call, with its arguments given both as a map and as a list.
 * Both start empty rather than null.
 */
package com.obribex.commons.entity.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClazzStartMethodInfoBean {
    public String clazzCanonicalName;
    public String staticMethodName;
    public Map<String, Object> param = new HashMap<>();
    public List<Object> params = new ArrayList<>();
}
