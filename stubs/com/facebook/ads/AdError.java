/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt). Every load fills and is
 * reported on the main looper; rendered ads are plain views showing the word "Ad".
 */
package com.facebook.ads;

public class AdError {
}
