package com.mobile.melkplus.MyAroundProperties.LocationTracking;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.mobile.melkplus.Management.MelkPlusApp;

/**
 * 
 * A Class that is used for tracking the user's location
 * (A) What configuration would we need for tracking:
 * 1- The Provider (GPS, network, or one of them preferred over the other)
 * 2- An (object) listener which will be notified when:
 *    1- No usable provider is enabled.
 *    2- A new location update is received
 * 
 * (B) How to use the class 
 * 0- Obtain its instance:
 * 	  LocationTracker.getInstance()
 * 1- Set desired provider (optional: default is GPS)
 *    LocationTracker.getInstance().setProvider( LocationTracker.PROVIDER_GPS )
 * 2- Tell the tracker to start monitoring:
 *    LocationTracker.getInstance().startTracking( context, listener )
 *    see usage of next method for more info
 * 3- You are done, the next time your listener's onLocationChanged( Location newLocation ) is
 *    invoked, this location gives up-to-date location of the user
 * 4- Remember to stop tracking by:
 *    LocationTracker.getInstance().stopTracking( context )
 * 
 */
public class LocationTracker implements LocationListener {

    // **********************************************************************************
    // A set of possible location providers for easy access and readability
    // **********************************************************************************
    public final static int PROVIDER_GPS = 1;
    /**
     * These values are the only keys the startTracking switch knows. Any other value matches no
     * case, leaves the name empty and reports the provider as disabled.
     */
    public final static int PROVIDER_NETWORK = 2;
    public final static int PROVIDER_GPS_THEN_NETWORK = 3;
    public final static int PROVIDER_NETWORK_THEN_GPS = 4;

    /**
     * There is one eagerly created instance, so provider, listener and locationManager are shared
     * by all callers. The last setProvider or successful startTracking wins.
     */
    private static LocationTracker instance = new LocationTracker();
    private int provider = PROVIDER_GPS;
    /**
     * Non-null between startTracking and stopTracking. stopTracking uses it to tell whether
     * tracking was started.
     */
    private LocationManager locationManager = null;
    private LocationTrackListener listener = null;

    public static LocationTracker getInstance() {
        return instance;
    }

    public void setProvider( int provider ) {
        this.provider = provider;
    }

    public int getProvider() {
        return provider;
    }

    // **********************************************************************************
    // Returns true if there is at least one provider to check
    // **********************************************************************************
    public boolean startTracking( Context context, LocationTrackListener listener ) {
        // The return value, it tells if we have some provider found
        boolean isProviderDetermined = false;
        // Get system location manager
        locationManager = ( LocationManager ) MelkPlusApp.getContext().getSystemService( Context.LOCATION_SERVICE );

        // Are GPS-Based location enabled?
        boolean isGpsProviderEnabled
                = provider == LocationTracker.PROVIDER_NETWORK ?
                false : locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
        // Are netowrk-based location enabled?
        boolean isNetworkProviderEnabled
                = provider == LocationTracker.PROVIDER_GPS ?
                false : locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );


        // Make sure that we have an enabled provider
        if ( isGpsProviderEnabled || isNetworkProviderEnabled ) {
            // So this should contain the name of the provider we are going to use
            String providerName = "";

            // The flag of a provider excluded by the mode is forced false above, so PROVIDER_GPS
            // never falls back to network and PROVIDER_NETWORK never falls back to GPS. Both flags
            // can be true only in the two fallback modes.
            switch ( provider ) {
                case PROVIDER_GPS:
                    providerName = isGpsProviderEnabled ? LocationManager.GPS_PROVIDER : "";
                    break;

                case PROVIDER_NETWORK:
                    providerName = isNetworkProviderEnabled ? LocationManager.NETWORK_PROVIDER : "";
                    break;

                case PROVIDER_GPS_THEN_NETWORK:
                    providerName = isGpsProviderEnabled ? LocationManager.GPS_PROVIDER
                            : ( isNetworkProviderEnabled ? LocationManager.NETWORK_PROVIDER : "" );

                    break;

                case PROVIDER_NETWORK_THEN_GPS:
                    providerName = isNetworkProviderEnabled ? LocationManager.NETWORK_PROVIDER
                            : ( isGpsProviderEnabled ? LocationManager.GPS_PROVIDER : "" );

                    break;
            }

            // No provider matched the configured choice
            if ( providerName.trim().length() == 0 ) {
                // On failure the new listener is only notified and not stored. A listener from an
                // earlier successful start stays attached.
                if ( listener != null ) {
                    listener.onProviderIsDisabled();
                }
            } else {
                // It is enabled
                isProviderDetermined = true;

                // The caller of startTracking method will be informed by events from this object
                this.listener = listener;

                // Request updates at most every 30 seconds and after a move of at least 100 meters
                locationManager.requestLocationUpdates( providerName, 30000, 100, this );
            }
        }
        // Ok, so both are not enabled, no need for further actions
        else {
            // Inform caller that no provider is set
            if ( listener != null ) {
                // Reached when every provider the mode allows is off. The location manager is
                // still assigned, so stopTracking will treat tracking as started.
                listener.onProviderIsDisabled();
            }
        }

        // The system service comes from the application context, not the passed context. This
        // returns true only when requestLocationUpdates was issued.
        return isProviderDetermined;
    }

    // **********************************************************************************
    // Stop acquiring locations for this listener
    // **********************************************************************************
    public void stopTracking( Context caller ) {
        // If tracking was started
        if ( locationManager != null ) {

            // Below API 23, or when a location permission is granted, remove the updates
            if ( Build.VERSION.SDK_INT < 23 ||
                    ( Build.VERSION.SDK_INT >= 23 && ( ( ContextCompat.checkSelfPermission( caller, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED ) ||
                            ( ContextCompat.checkSelfPermission( caller, Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED ) ) ) ) {
                // From API 23, removeUpdates throws SecurityException without a location
                // permission, so it is skipped then. The manager is still cleared below.
                locationManager.removeUpdates( this );
            }

            // Clearing marks tracking as stopped, so a second stopTracking call does nothing.
            locationManager = null;
        }
    }

    // **********************************************************************************
    // Listen to the location manager events
    // **********************************************************************************

    @Override
    public void onProviderDisabled( String provider ) {
    }

    /**
     * Provider changes after tracking starts are not passed on. Only startTracking reports
     * disabled providers.
     */
    @Override
    public void onProviderEnabled( String provider ) {
    }

    @Override
    public void onStatusChanged( String provider, int status, Bundle extras ) {
    }

    @Override
    public void onLocationChanged( Location location ) {
        // Stays null until a startTracking call succeeds.
        if ( listener != null ) {
            listener.onLocationChanged( location );
        }
    }
}
