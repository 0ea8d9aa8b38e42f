/*
 * Starts the lock screen service when a broadcast carries a "Service" extra equal to
 * "ServiceStart", ignoring case, unless the service already appears among running services.
 * onReceive stores its context in a field that isServiceRunning then reads, so the check must
 * follow that assignment.
 */
package fifo.livelockscreen.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DIYLockscreenServiceReceiver extends BroadcastReceiver {
	Context context;

	@Override
	public void onReceive(Context context, Intent arg) {
		this.context = context;
		if (arg.hasExtra("Service")) {
			if (arg.getStringExtra("Service").equalsIgnoreCase("ServiceStart")) {
				if (!isServiceRunning(DIYLockscreenServiceStart.class)) {
					context.startService(new Intent(context,
							DIYLockscreenServiceStart.class));
				}
			}
		}
	}

	/**
	 * Compares the fully qualified class name against every running service that ActivityManager
	 * reports.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
