/*
 * Declares an empty class with no fields or methods.
 */
package com.obribex.commons.module.video.activity.video.dialog;

public class BaseDialog {

}
