/*
 * Declares an empty request class with no fields or methods.
 */
package com.obribex.commons.entity.request;

public class CreateCallReq {
}
