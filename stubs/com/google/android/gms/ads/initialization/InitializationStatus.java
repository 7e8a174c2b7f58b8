// Stand-in for the ads SDK's initialization status, which no registry here serves.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
