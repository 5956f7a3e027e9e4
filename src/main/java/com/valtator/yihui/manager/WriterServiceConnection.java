/*
 * Hands the background writer service's binder to PenSettingsManager on connect. When the
 * connection is lost, it stops that service, clears the binder and disconnects the pen through
 * PenManager.
 */
package com.valtator.yihui.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.service.BgWriterService;

class WriterServiceConnection implements ServiceConnection {

	final PenSettingsManager manager;

	WriterServiceConnection(PenSettingsManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		manager.writerBinder = (BgWriterService.WriterBinder) binder;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (manager.writerBinder != null) {
			manager.writerBinder.getService().stop();
			manager.writerBinder = null;
		}

		PenManager.getInstance().disconnect();
	}
}
