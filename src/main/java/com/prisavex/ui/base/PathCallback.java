/*
 * Callback that is passed the new path string when a path changes.
 */
package com.prisavex.ui.base;

public interface  PathCallback{

    public void onPathChanged(String path);
}
