/*
 * Logs a package installer's result for a package removal as its status code and message; a
 * missing status extra is logged as STATUS_FAILURE, and a missing message as null.
 */
package com.brirolor.emi.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import logging.Logger;

/**
 * Receives the result of removing Test DPC and logs it.
 */
public final class PackageRemovedReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Logger.instance.debug("Test DPC removal status: %d, %s",
			intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE),
			intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
	}
}
