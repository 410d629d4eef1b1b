// Stand-in for the StartApp SDK (not the real SDK).
package com.startapp.sdk.adsbase;

public class Ad {}
