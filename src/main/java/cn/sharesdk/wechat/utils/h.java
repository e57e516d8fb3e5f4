/*
 * Holds the share parameters, share listener and authorize listener for one Platform, and turns
 * each WechatResp into a call on one of them. Callers register listeners through the two a(...)
 * setters before a response arrives. a(WechatResp) switches first on resp.e and then on resp.a(),
 * and a listener that is still null makes the response drop silently.
 */
package cn.sharesdk.wechat.utils;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.authorize.AuthorizeListener;

import java.util.HashMap;

/**
 * 
 * 处理微信的回调
 */
public class h {
	/**
	 * Replaced on each call to a(ShareParams, listener), so a later share overwrites the one still
	 * waiting for its response.
	 */
	private Platform.ShareParams shareParams;
	private PlatformActionListener shareListener;
    private AuthorizeListener authorizeListener;
    private Platform platform;
	
	public h(Platform platform) {
        this.platform = platform;
    }
	
	public Platform.ShareParams a() {
		return shareParams;
	}
	
	public void a(Platform.ShareParams shareParams, PlatformActionListener listener) {
		this.shareParams = shareParams;
		this.shareListener = listener;
	}
    
    public void a(AuthorizeListener listener) {
        this.authorizeListener = listener;
    }
	
	/** 处理回调过来的数据，类型 1 为授权，2 为分享 */
	public void a(WechatResp resp) {
		// Value 0 completes, -2 cancels, -3 and -4 report errors, and any other value only prints
		// a stack trace.
		switch(resp.e) {
			case 0: {
				switch(resp.a()) {
          case 1: {
            if (null != authorizeListener) {
              Bundle res = new Bundle();
              // The Bundle starts empty and is handed to resp.b before the authorize listener
              // receives it.
              resp.b(res);
              authorizeListener.onComplete(res);
            }
          } break;
					case 2: {
            if (null != shareListener) {
						  HashMap<String, Object> res = new HashMap<String, Object>();
						  // The success result holds only the stored ShareParams under the key
						  // "ShareParams", which is null if none were set.
						  res.put("ShareParams", shareParams);
						  shareListener.onComplete(platform, Platform.ACTION_SHARE, res);
            }
					} break;
					default:
						break;
				}
			} break;
			case -2: {
				switch(resp.a()) {
          case 1: {
            if (null != authorizeListener)
              authorizeListener.onCancel();
          } break;
					case 2: {
            if (null != shareListener)
						  shareListener.onCancel(platform, Platform.ACTION_SHARE);
					} break;
					default:
						break;
				}
			} break;
			// Only type 1 has a case here, so a share response with this value gets no callback.
			case -4: {
				HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("errCode", resp.e);
                res.put("errStr", resp.f);
                res.put("transaction", resp.g);
                // The map of errCode, errStr and transaction is passed through d().a, and that
                // result becomes the Throwable's message.
                Throwable throwable = new Throwable(new cn.sharesdk.framework.utils.d().a(res));
				switch(resp.a()) {
          case 1: {
            if (null != authorizeListener)
              authorizeListener.onError(throwable);
          } break;
					default:
						break;
				}
			} break;
			case -3: {
				HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("errCode", resp.e);
                res.put("errStr", resp.f);
                res.put("transaction", resp.g);
                Throwable throwable = new Throwable(new cn.sharesdk.framework.utils.d().a(res));
				switch(resp.a()) {
          case 1: {
            if (null != authorizeListener)
              authorizeListener.onError(throwable);
          } break;
					case 2: {
		                if (null != shareListener)
		                    shareListener.onError(platform, Platform.ACTION_SHARE, throwable);
					} break;
					default:
						break;
				}
			} break;
			// No listener is told of these values; the response only surfaces through the printed
			// stack trace.
			default: {
				HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("req", resp.getClass().getSimpleName());
                res.put("errCode", resp.e);
                res.put("errStr", resp.f);
                res.put("transaction", resp.g);
                Throwable throwable = new Throwable(new cn.sharesdk.framework.utils.d().a(res));
                throwable.printStackTrace();
			}
		}
	}

  public Platform b() {
    return platform;
  }

  public PlatformActionListener c() {
    return shareListener;
  }
}
