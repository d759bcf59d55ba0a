/*
 * Callback that receives typed data on success, or a status and message on failure.
 */
package com.obribex.commons.rest;

public interface ServiceCallback<T> {
	public void onSuccess(T data);
	public void onFailed(String  status, String message);

	public static final class Void
	{

	}
}
