/*
 * Request fields for an extra-service order: the doctor, the service class and an optional order
 * group id.
 */
package com.obribex.commons.entity;

/**
 * 增值服务对象
 */
public class CreateExtraOrdersCommand {
    public String doctorId;
    public int serviceClass;
    //计划单服务需要传入
    public String orderGroupId;
}
