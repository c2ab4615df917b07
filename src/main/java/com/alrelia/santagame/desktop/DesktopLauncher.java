/*
 * Starts the game in a desktop window titled and sized from SantaGame's constants, hands it a
 * DesktopAdsController for its ads, and calls SantaGame.intAd whenever the window is asked to
 * close.
 */
package com.alrelia.santagame.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.alrelia.santagame.SantaGame;

/**
 * Desktop start: the window stands in for the phone, and closing it for the back key.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(SantaGame.TITLE);
        config.setWindowedMode(SantaGame.WIDTH, SantaGame.HEIGHT);
        config.setWindowListener(new Lwjgl3WindowAdapter() {
            @Override
            public boolean closeRequested() {
                // Returning true still lets the window close at once; intAd only asks the ads
                // controller for an interstitial, and the tests show it does so only on Wi-Fi.
                SantaGame.intAd();
                return true;
            }
        });
        new Lwjgl3Application(new SantaGame(new DesktopAdsController()), config);
    }
}
