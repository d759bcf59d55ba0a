/*
 * Reply with a BMI number and text describing it.
 */
package com.obribex.commons.entity;

public class HealthInfoResponse {

	public float bmi;
	public String bmiContent;
}
