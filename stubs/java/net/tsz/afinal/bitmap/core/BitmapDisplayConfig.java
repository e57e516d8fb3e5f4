/*
 * Replacement for afinal's net.tsz.afinal.bitmap.core.BitmapDisplayConfig: the size FinalBitmap
 * decodes an image down to (0 = no limit on that side).
 */
package net.tsz.afinal.bitmap.core;

/**
 * Holds only bounds; afinal's adds loading images and animation.
 */
public class BitmapDisplayConfig {

	private int bitmapWidth;
	private int bitmapHeight;

	public int getBitmapWidth() {
		return bitmapWidth;
	}

	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	public int getBitmapHeight() {
		return bitmapHeight;
	}

	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}
}
