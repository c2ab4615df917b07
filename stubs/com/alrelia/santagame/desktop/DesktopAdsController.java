package com.alrelia.santagame.desktop;

import com.alrelia.santagame.AdsController;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Stand-in for the phone's ad network: it prints instead of showing ads.
 */
public class DesktopAdsController implements AdsController {

    @Override
    public void showBannerAd() {
        System.out.println("Banner ad shown");
    }

    @Override
    public void hideBannerAd() {
        System.out.println("Banner ad hidden");
    }

    /**
     * True when a network interface that is up, not loopback and named like a wireless one (wl*)
     * exists.
     */
    @Override
    public boolean isWifiConnected() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && !ni.isLoopback() && ni.getName().startsWith("wl")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            return false;
        }
        return false;
    }

    /**
     * The interstitial is closed at once, so then runs straight away.
     */
    @Override
    public void showInterstitialAd(Runnable then) {
        System.out.println("Interstitial ad shown");
        then.run();
    }
}
