/*
 * Declares an empty response class with no fields or methods.
 */
package com.obribex.commons.entity.response;

public class FreeClinicStreamFormDTO {
}
