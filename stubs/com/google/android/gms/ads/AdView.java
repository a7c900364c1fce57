// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves and which
// is not rebuilt: it shows a plain bar with the word "Ad" where an ad would be. Only what the
// app calls is here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0, 90, 160));
		setTextColor(Color.WHITE);
	}

	public void setAdSize(AdSize adSize) {
		setWidth(dp(adSize.getWidth()));
		setHeight(dp(adSize.getHeight()));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/** Shows the placeholder in place of an ad. */
	public void loadAd(AdRequest request) {
		setText("Ad");
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
