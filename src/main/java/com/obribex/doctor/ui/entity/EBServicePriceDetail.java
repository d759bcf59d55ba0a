package com.obribex.doctor.ui.entity;

/**
 * One price line of a service (an element of EBServiceDetail.doctorServicePriceDetails).
 */
public class EBServicePriceDetail {
}
