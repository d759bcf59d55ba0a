/*
 * Serializable news item with title, summary and image URL strings.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class NewsBean implements Serializable {
    public String title, summary;

    public String imgUrl;
}
