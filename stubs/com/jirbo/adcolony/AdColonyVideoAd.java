/*
 * Stand-in for AdColony's AdColonyVideoAd (ad services are not rebuilt here): shows no ad.
 */
package com.jirbo.adcolony;

public class AdColonyVideoAd {
	private final String mZoneId;

	public AdColonyVideoAd(final String pZoneId) {
		this.mZoneId = pZoneId;
	}

	public void show() {
	}
}
