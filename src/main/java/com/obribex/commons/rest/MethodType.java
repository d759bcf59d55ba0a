/*
 * HTTP verbs a request can use; RequestInfo defaults to GET.
 */
package com.obribex.commons.rest;

public enum MethodType {
    GET,
    PUT,
    POST,
    DELETE
}
