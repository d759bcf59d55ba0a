package com.obribex.commons.widget;

/**
 * Indicator interface
 * Work together with ViewFlow
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Bind ViewFlow to indicator
	 *
	 * @param view
	 * 		ViewFlow
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * Scroll to ViewFlow
	 *
	 * @param h
	 * 		Scroll position of x-axis
	 * @param v
	 * 		Scroll position of y-axis
	 * @param oldh
	 * 		Last scroll position of x-axis
	 * @param oldv
	 * 		Last scroll position of y-axis
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);
}
