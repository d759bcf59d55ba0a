/*
 * Returns the new recommendation record ID together with the order created for it.
 */
package com.obribex.commons.entity.recommend.entity;

import com.obribex.commons.entity.CreateOrderDto;

public class RecommendCreateResponse {
    public String recommendDoctorStreamFormId;

    public CreateOrderDto createOrder;
}
