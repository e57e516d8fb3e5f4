/*
 * UpdateListView reports a pull to this view, which forwards it to the stored RefreshCallback. The
 * callback's owner later calls onRefreshComplete to end the refresh state.
 */
package com.prisavex;

import android.content.Context;
import android.util.AttributeSet;

import com.prisavex.ui.base.PullRefreshCallback;
import com.prisavex.ui.base.RefreshCallback;
import com.prisavex.ui.base.UpdateListView;

import java.util.ArrayList;

/**
 * 爱拍的照片列表,下拉刷新时回调 RefreshCallback;
 */
public class ImageIntroListView extends UpdateListView implements PullRefreshCallback {

    private RefreshCallback refreshCallback;

    public ImageIntroListView( Context context, AttributeSet attrs ) {

        super( context, attrs );
    }

    // 列表在后台线程中更新,适配器持有一份拷贝
    public void setIntros( ArrayList<CameraShow.ImageIntro> intros ) {

        // Each call replaces the adapter outright instead of updating the existing one.
        setAdapter( new ImageIntroAdapter( getContext(), new ArrayList<CameraShow.ImageIntro>( intros ) ) );
    }

    public void setRefreshCallback( RefreshCallback callback ) {

        refreshCallback = callback;
        setRefreshListener( this );
    }

    public void onRefreshComplete() {

        refreshComplete();
    }

    @Override
    public void onPullRefresh() {

        // This view registers itself as the refresh listener only in setRefreshCallback, the same
        // call that stores the callback used here.
        refreshCallback.onRefresh();
    }
}
