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
	private Platform.ShareParams b;
	private PlatformActionListener c;
    private AuthorizeListener d;
    private Platform a;
	
	/**
	 * The platform given here is passed back to every share listener callback.
	 */
	public h(Platform platform) {
        this.a = platform;
    }
	
	public Platform.ShareParams a() {
		return b;
	}
	
	/**
	 * Keeps the params and listener for the next share response; a second call replaces both.
	 */
	public void a(Platform.ShareParams shareParams, PlatformActionListener listener) {
		this.b = shareParams;
		this.c = listener;
	}
    
    /**
     * Replaces any earlier authorize listener.
     */
    public void a(AuthorizeListener listener) {
        this.d = listener;
    }
	
	/** 处理回调过来的数据，类型 1 为授权，2 为分享 */
	public void a(WechatResp resp) {
		// Dispatches on resp.e. 0 leads to onComplete, -2 to onCancel, -4 and -3 to onError. Any
		// other code reaches no listener and is only printed.
		switch(resp.e) {
			case 0: {
				switch(resp.a()) {
          case 1: {
            if (null != d) {
              Bundle res = new Bundle();
              resp.b(res);
              d.onComplete(res);
            }
          } break;
					case 2: {
            if (null != c) {
						  HashMap<String, Object> res = new HashMap<String, Object>();
						  // This is whatever was stored by the last a(ShareParams, listener) call,
						  // so it is null if that was never called.
						  res.put("ShareParams", b);
						  c.onComplete(a, 9, res);
            }
					} break;
					default:
						break;
				}
			} break;
			case -2: {
				switch(resp.a()) {
          case 1: {
            if (null != d)
              d.onCancel();
          } break;
					case 2: {
            if (null != c)
						  c.onCancel(a, 9);
					} break;
					default:
						break;
				}
			} break;
			// For -4 only the authorize listener is told. A share response with this code calls no
			// listener.
			case -4: {
				HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("errCode", resp.e);
                res.put("errStr", resp.f);
                res.put("transaction", resp.g);
                // The three fields put into res become the message of the throwable handed to
                // onError.
                Throwable throwable = new Throwable(new cn.sharesdk.framework.utils.d().a(res));
				switch(resp.a()) {
          case 1: {
            if (null != d)
              d.onError(throwable);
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
            if (null != d)
              d.onError(throwable);
          } break;
					case 2: {
		                if (null != c)
		                    c.onError(a, 9, throwable);
					} break;
					default:
						break;
				}
			} break;
			default: {
				HashMap<String, Object> res = new HashMap<String, Object>();
                // The default case also records the response class name. The throwable is only
                // printed and never delivered.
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
    return a;
  }

  public PlatformActionListener c() {
    return c;
  }
}
