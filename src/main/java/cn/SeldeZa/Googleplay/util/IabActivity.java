/*
 * Host activity for the purchase flow. onCreate starts the helper's purchase from static fields
 * set just before launch, and the result is handed to the calling GooglePlay before the activity
 * closes.
 */
package cn.SeldeZa.Googleplay.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.SeldeZa.Googleplay.GooglePlay;

public class IabActivity extends Activity {
	public static IabHelper mHelper = null;
	public static int mRequestCode = 0;
	public static String mExtraData;
	public static String mItemType;
	public static String mSku;
	public static IabHelper.OnIabPurchaseFinishedListener mListener = null;
	public static GooglePlay caller = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper.launchPurchaseFlow(this, mSku, mItemType, mRequestCode, mListener, mExtraData);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarding lets the helper match the request code and call the purchase listener.
		caller.handleActivityResult(requestCode, resultCode, data);
		finish();
	}
}
