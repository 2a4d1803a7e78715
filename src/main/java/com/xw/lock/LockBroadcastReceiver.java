/*
 * Handles boot and telephony broadcasts to start the lock service and keep AppConstants2.isInCall
 * current. On boot it starts the service with ACTION_SHOW_LOCK, so the lock shows right away. An
 * outgoing call or any phone state change broadcasts ACTION_HIDE_LOCK, which both the service and
 * NativeLockActivity handle.
 */
package com.xw.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.calteza.util.ActionConstants;
import com.calteza.util.AppConstants2;

public class LockBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

			Intent service = new Intent(context, E3dXWLockScreenService.class);
			service.setAction(ActionConstants.ACTION_SHOW_LOCK);
			context.startService(service);
			Log.v("tagt", "open");
		} else if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {

			AppConstants2.isInCall = true;
			context.sendBroadcast(new Intent(ActionConstants.ACTION_HIDE_LOCK));

		} else if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(context.TELEPHONY_SERVICE);

			// Ringing and off-hook both count as in a call. Only idle clears the flag and lets
			// screen events show the lock again.
			switch (manager.getCallState()) {

			case TelephonyManager.CALL_STATE_RINGING:
				AppConstants2.isInCall = true;

				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				AppConstants2.isInCall = true;

				break;
			case TelephonyManager.CALL_STATE_IDLE:
				AppConstants2.isInCall = false;

				break;
			default:
				break;
			}

			// Started without an action, which onStartCommand does not forward; this only makes
			// sure the service is running.
			Intent service = new Intent(context, E3dXWLockScreenService.class);
			context.startService(service);

			context.sendBroadcast(new Intent(ActionConstants.ACTION_HIDE_LOCK));

		}

	}

}
