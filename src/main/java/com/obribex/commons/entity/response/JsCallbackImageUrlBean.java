/*
 * A list of image strings and the current index into it.
 */
package com.obribex.commons.entity.response;

import java.util.ArrayList;

public class JsCallbackImageUrlBean {

    public Integer currentIndex;

    public ArrayList<String> imgList;
}
