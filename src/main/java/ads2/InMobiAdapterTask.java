/*
 * Runnable that hands a single InMobiInterstitial to a static adapter callback, so one class can
 * be posted for either ad format; the kind given to the constructor picks
 * InMobiInterstitialAdapter or InMobiRewardedVideoAdapter, and each run makes exactly one call.
 */
package ads2;

import com.inmobi.ads.InMobiInterstitial;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter;
import com.ironsource.adapters.inmobi.rewardedvideo.InMobiRewardedVideoAdapter;

public final class InMobiAdapterTask implements Runnable {
    // 0 notifies the interstitial adapter, anything else the rewarded video adapter
    public final int kind;
    /**
     * Passed as is to whichever adapter's static a method runs.
     */
    public final InMobiInterstitial interstitial;

    public InMobiAdapterTask(InMobiInterstitial inMobiInterstitial, int i) {
        this.kind = i;
        this.interstitial = inMobiInterstitial;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                InMobiInterstitialAdapter.a(this.interstitial);
                return;
            default:
                InMobiRewardedVideoAdapter.a(this.interstitial);
                return;
        }
    }
}
