/*
 * Also called in save-only mode, with the picked platform and params that were never shared.
 */
package com.prisavex.share;

import cn.sharesdk.framework.Platform;

/**
 * Told by ShareHelper once a share has gone out through the chosen platform.
 */
public interface ShareCallback {
	void onShareComplete(Platform plat, Platform.ShareParams params);
}
