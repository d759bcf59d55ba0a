/*
 * Bean with fixed default id and name and a map that the constructor fills with three
 * string-to-number entries.
 */
package com.obribex.commons.entity;

import java.util.HashMap;
import java.util.Map;

public class MapBean{
    public String id = "100";
    public String name = "name";

    public Map<String, Integer> map = new HashMap<String, Integer>();

    public MapBean(){
        // Each instance gets its own HashMap, so these three entries are never shared.
        map.put("doctor", 100);
        map.put("patient", 102);
        map.put("bridge", 1);
    }
}
