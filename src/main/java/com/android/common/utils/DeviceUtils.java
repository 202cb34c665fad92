package com.android.common.utils;

import android.content.Context;

public class DeviceUtils {

	/**
	 * The screen width in pixels, as the display metrics of the context's resources give it.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
