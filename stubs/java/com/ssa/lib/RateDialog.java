/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

public final class RateDialog {
	/** Posts a dialog with the message; Rate opens this app in the store, Later closes it. */
	public static void show(final Context context, Handler handler, final String message) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(context).setMessage(message)
						.setPositiveButton("Rate", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Market.openApp(context, context.getPackageName());
							}
						}).setNegativeButton("Later", null).show();
			}
		});
	}
}
