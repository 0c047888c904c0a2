// Stand-in for Google Mobile Ads' InitializationStatus (an ad service that is not run
// here): the stand-in's status holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
