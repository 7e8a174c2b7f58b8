/*
 * Opens the sharing and rating screens for whatever Context it is given: a plain-text share
 * chooser, a rating dialog whose two buttons both close the caller, and a direct jump to the store
 * page at Global.APP_URL. Nothing is kept besides the context, so each call stands alone.
 */
package com.obsafen.englishtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MyDialog {
	Context context;
    public MyDialog(Context context) {
		this.context=context;
    }
	/**
	 * Wraps the send intent in a chooser so the user picks the app that shares the fixed text.
	 */
	public void share_via(){
		Intent intent =new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "English Test");
		intent.putExtra(Intent.EXTRA_TEXT, "I love this app, That is very good application to learn English for every one.");
		context.startActivity(Intent.createChooser(intent, "Share via"));
	}
	public void showAlertRateDialog(){
		final AlertDialog.Builder objAlertRateBuilder=new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		objAlertRateBuilder.setTitle(Global.APP_NAME);
		objAlertRateBuilder.setIcon(R.drawable.title_icon);
		objAlertRateBuilder.setMessage("Please rate 5 stars if you love this app.\n\n 1. Click [Yes] in this dialog\n 2. Scroll down and click 5 stars \n 3. Leave us review \n\n Thanks you for support!");
		// Both buttons cast the context to Activity and finish it, so this dialog needs an
		// Activity context or the click throws ClassCastException.
		objAlertRateBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Activity)context).finish();
				dialog.dismiss();
			}
		});
		objAlertRateBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent rateIntent=new Intent(Intent.ACTION_VIEW);
				rateIntent.setData(Uri.parse(Global.APP_URL));
				context.startActivity(rateIntent);
				((Activity)context).finish();
				dialog.dismiss();
			}
		});
		// Create dialog
		AlertDialog objAlertRateDialog=objAlertRateBuilder.create();
		objAlertRateDialog.show();
	}
	
	/**
	 * Sends the same store intent as the Yes button, but the caller stays open.
	 */
	public void rateAPP(){
				Intent rateIntent=new Intent(Intent.ACTION_VIEW);
				rateIntent.setData(Uri.parse(Global.APP_URL));
				context.startActivity(rateIntent);
	}
}
