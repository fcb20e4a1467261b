package com.teltaria.ms.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class ImageUtil {
	/**
	 * Options that cache in memory and on disk; a displayer and an image shown while loading or on
	 * failure are used when given (not null, not 0).
	 */
	public static DisplayImageOptions initImageOptions(BitmapDisplayer displayer, int defaultImage) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
		if (displayer != null) {
			builder.displayer(displayer);
		}
		if (defaultImage != 0) {
			builder.showImageOnLoading(defaultImage).showImageOnFail(defaultImage);
		}
		return builder.build();
	}
}
