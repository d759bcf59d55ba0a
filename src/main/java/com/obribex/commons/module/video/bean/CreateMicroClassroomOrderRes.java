/*
 * Plain data holder with public fields: a service class number, a stream form id and a
 * CreateOrderDto.
 */
package com.obribex.commons.module.video.bean;

import com.obribex.commons.entity.CreateOrderDto;

public class CreateMicroClassroomOrderRes {
    public int serviceClass;

    public String microClassroomStreamFormId;

    public CreateOrderDto createOrder;
}
