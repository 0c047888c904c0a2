// Stand-in for Google Mobile Ads' InitializationStatus (an ad service that no registry here
// serves): the stand-in's status holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
