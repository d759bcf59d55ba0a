/*
 * Request body carrying a list of order ids.
 */
package com.obribex.commons.entity;

import java.util.List;

public class OrdersParam {
    public List<String> orderIds;
}
