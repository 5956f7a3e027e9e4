/*
 * When RxHelper delivers its result, ignores the value and calls doShare with the request's
 * content and extra plus the manager's current shareType and shareParams.
 */
package com.valtator.yihui.manager;

import com.valtator.yihui.common.rx.ResultCallback;

class ShareResultCallback implements ResultCallback<Void> {
	final ShareRequestConsumer request;

	ShareResultCallback(ShareRequestConsumer request) {
		this.request = request;
	}

	@Override
	public void onResult(Void bean) {
		request.shareManager.doShare(request.content, request.shareManager.shareType, request.extra, request.shareManager.shareParams);
	}
}
