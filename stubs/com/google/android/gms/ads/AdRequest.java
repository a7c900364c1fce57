// Stand-in for the Google Mobile Ads SDK's ad request, which no registry here serves: the app
// builds a plain request and hands it to AdView.loadAd.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
