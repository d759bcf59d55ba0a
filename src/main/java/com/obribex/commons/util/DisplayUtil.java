/*
 * Caches screen metrics from an Activity's display and uses them to convert between dp, sp and
 * pixels. It also scales heights to keep an aspect ratio and reads text assets. init must run
 * first: until then width and height are 0 and both scale factors are -1.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DisplayUtil
{
    private static int width, height;
    private static float scale = -1f, fontScale = -1f;

	/**
	 * The context must be an Activity, since it is cast to reach the WindowManager.
	 */
	public static void init(Context mContext)
	{
		DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        scale = dm.density;
        fontScale = dm.scaledDensity;
        width = dm.widthPixels;
        height = dm.heightPixels;
	}

	public static int getScreenWidth()
	{
		return width;
	}

    public static int getScreenHeight()
    {
        return height;
    }

	public static int dip2px(float dpValue)
	{
		// Adding 0.5 rounds positive results to the nearest pixel: 10dp at density 2.75 gives 27.5
		// + 0.5, which is 28. Before init, scale is -1, so 10dp yields -9.
		return (int) (dpValue * scale + 0.5f);
	}

    public static int dip2px(double dpValue)
    {
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue)
    {
        return (int) (pxValue / scale + 0.5f);
    }

	public static int px2sp(float pxValue)
	{
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(float spValue)
	{
		return (int) (spValue * fontScale + 0.5f);
	}

	public static int getMeSureHeight(int originWidth, int originHeight)
	{
		// Scales originHeight by the ratio of screen width to originWidth. A 1080-pixel screen
		// with a 750x300 original gives 1.44 * 300 = 432.
		return (int) ((getScreenWidth() / (float) originWidth) * originHeight);
	}

    public static int getMeSureHeight(int viewWidth, int originWidth, int originHeight)
    {
        return (int) ((viewWidth / (float) originWidth) * originHeight);
    }

    public static String getFromAssets(Context mContext, String fileName)
    {
        String result = null;
        BufferedReader bufReader = null;
        try
        {
            InputStreamReader inputReader = new InputStreamReader(mContext.getResources().getAssets().open(fileName), "UTF-8");
            bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line).append('\n');
            inputReader.close();
            result = Result.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            try {
                if(bufReader != null)
                    bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
