/*
 * Contract for obtaining and refreshing an access token from variadic string arguments.
 */
package com.obribex.commons.rest;

public interface TokenService {
    public void getAccessToken(String... params);
    public void refreshAccessToken(String... params);
}
