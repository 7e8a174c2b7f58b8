/*
 * Puts an anchored adaptive banner ad into a given FrameLayout using the Google Mobile Ads SDK.
 * viewBannerAdv starts the SDK, creates the AdView with the unit id from resources, adds it to the
 * container, and then loadBanner sizes it to the screen width and requests an ad. Calling
 * viewBannerAdv twice adds a second AdView to the container.
 */
package com.obsafen.englishtest.buzz;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obsafen.englishtest.R;

public class BuzzViewBannerAds {
    Context context;
    private final FrameLayout adsContainerView;
    private AdView adsView;
    public BuzzViewBannerAds(Context context, FrameLayout adsContainerView){
        this.context=context;
        this.adsContainerView=adsContainerView;
    }
    public void viewBannerAdv(){
        // The completion listener is empty, so loading carries on without waiting for
        // initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adsView=new AdView(context);
        adsView.setAdUnitId(context.getString(R.string.adsBannerID));
        // The view goes into the container before loadBanner runs, and loadBanner relies on
        // adsView already being set.
        adsContainerView.addView(adsView);
        loadBanner();
    }
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // The ad size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adsView.setAdSize(adSize);
        adsView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width is converted from pixels to density-independent pixels and truncated. For
        // example, 1080 pixels at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
