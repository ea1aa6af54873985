package com.mobile.melkplus.MyAroundProperties.LocationTracking;

import android.location.Location;

/**
 * 
 * An Interface that listens for:
 * Two cases only:
 * A- When no usable provider (GPS or Network) is enabled
 * B- When we get a new location update
 * 
 */
public interface LocationTrackListener {

	// Tells the listener A must-have provider (based on what has been set up as config)
	// is not enabled
	public void onProviderIsDisabled();
	
	// Tells the listener a location update is received
	public void onLocationChanged(Location newLocation);
}
