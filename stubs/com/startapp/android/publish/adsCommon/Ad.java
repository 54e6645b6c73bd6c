/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt). Every load fills and is reported on
 * the main looper; a show reports displayed and then hidden, as if the ad were closed at once.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
