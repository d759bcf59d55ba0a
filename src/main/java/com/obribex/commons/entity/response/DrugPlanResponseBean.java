/*
 * Declares no fields or methods, so it only names an empty response type.
 */
package com.obribex.commons.entity.response;

public class DrugPlanResponseBean {

}
