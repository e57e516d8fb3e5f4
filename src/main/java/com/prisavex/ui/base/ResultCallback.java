/*
 * Callback that delivers a chosen ContentItem plus a flag marking it live.
 */
package com.prisavex.ui.base;

import com.prisavex.adapter.ContentItem;

public interface ResultCallback {

    void onResult(ContentItem item, boolean isLive);
}
