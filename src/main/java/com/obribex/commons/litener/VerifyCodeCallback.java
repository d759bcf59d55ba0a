/*
 * Callback that hands a single string code to its implementer.
 */
package com.obribex.commons.litener;

public interface VerifyCodeCallback {

	public void callback(String code);
}
