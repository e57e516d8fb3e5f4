package com.prisavex.ui.base;

public interface HideCallback {

    void onHide();
}
