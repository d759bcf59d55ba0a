/*
 * Marker value that ReqHelper returns for Void component types, held in one static instance.
 */
package com.obribex.commons.rest.util;

public final class Void {
    static volatile Void instance = new Void();

    private Void() {
    }

    public static Void instance() {
        return instance;
    }
}
