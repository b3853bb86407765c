// Stand-in for the AdMob SDK, which can't reach its ad servers here: only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
}
