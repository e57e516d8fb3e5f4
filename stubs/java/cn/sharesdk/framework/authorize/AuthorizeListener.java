/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.authorize.AuthorizeListener: told how an
 * authorization ended.
 */
package cn.sharesdk.framework.authorize;

import android.os.Bundle;

public interface AuthorizeListener {

	void onComplete(Bundle values);

	void onError(Throwable e);

	void onCancel();
}
