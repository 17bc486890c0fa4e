/*
 * Stand-in for Play services' GoogleApiClient (sign-in services are not rebuilt here): the handle
 * the leaderboard calls take.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
