/*
 * Empty type: no fields or methods, so instances carry no data.
 */
package com.obribex.doctor.ui.entity;

public class EBBankRequest {
}
