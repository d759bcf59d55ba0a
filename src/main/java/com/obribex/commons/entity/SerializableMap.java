/*
 * Wraps a string map in a Serializable class; the map is serialized only if its runtime class is
 * Serializable.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {

    public Map<String, String> map;

}
