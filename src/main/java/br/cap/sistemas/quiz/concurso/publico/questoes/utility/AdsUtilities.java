/*
 * Loads banner ads into given views and keeps one shared full-screen ad between screens. A
 * screen's onResume loads the ad, and the next screen's onCreate shows it if it has arrived.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.utility;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner and full-screen ads of every screen, through the ads service.
 */
public class AdsUtilities {

    private static AdsUtilities sAdsUtilities;
    private InterstitialAd mInterstitialAd;

    /** One instance for the whole app; the ads service needs no context of its own here. */
    public static AdsUtilities getInstance(Context context) {
        if (sAdsUtilities == null) {
            sAdsUtilities = new AdsUtilities();
        }
        return sAdsUtilities;
    }

    public void showBannerAd(AdView adView) {
        if (adView != null) {
            // A null view is skipped, so a layout without a banner slot still works.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void loadFullScreenAd(Activity activity) {
        // Every call replaces the previous ad, loaded or not, with a new one tied to the given
        // activity.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the full-screen ad that loadFullScreenAd fetched, if one arrived. */
    public void showFullScreenAd() {
        // Nothing is shown until loading has finished; an ad that is still loading is skipped, not
        // waited for.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
