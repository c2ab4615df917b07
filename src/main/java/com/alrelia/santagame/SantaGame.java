/*
 * Boots the libGDX game: create builds the state manager, the sprite batch and a camera fitted to
 * a fixed 480x800 world, loads the stored high score, pushes a Menu state and shows a banner ad if
 * Wi-Fi is reported. Each frame clears the screen, then has the state manager update and draw with
 * the shared batch. The static viewport and preferences are only set in create, so the static
 * helpers below must not run before it.
 */
package com.alrelia.santagame;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.alrelia.santagame.managers.GameStateManager;
import com.alrelia.santagame.states.Menu;

public class SantaGame extends ApplicationAdapter {
	
	private GameStateManager gsm;
    SpriteBatch sb;
    private OrthographicCamera cam;
    private static Viewport viewport;
    private static Preferences prefs;
    public static AdsController adsController;
    public static int HIGHSCORE = 0;

    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;
    public static final int SCALE = 4;
    public static final String TITLE = "Christmas Eve";
    
    public SantaGame(AdsController adsController){
        SantaGame.adsController = adsController;
    }

    @Override
	public void create () {
        gsm = new GameStateManager();
        sb = new SpriteBatch();
        cam = new OrthographicCamera();
        viewport = new FitViewport(WIDTH, HEIGHT, cam);
        prefs = Gdx.app.getPreferences("SOO.Christmas Eve Game");

        HIGHSCORE = getHighScore();
        viewport.apply();
        // Centres the camera so world (0,0) sits at the bottom-left; resize repeats this.
        cam.position.set(WIDTH/2, HEIGHT/2, 0);
        gsm.push(new Menu(cam, gsm));
        if (SantaGame.adsController.isWifiConnected()) {
            SantaGame.adsController.showBannerAd();
        }
	}

	@Override
	public void render() {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        gsm.update(Gdx.graphics.getDeltaTime());
        gsm.render(sb);

    }

    @Override
    public void resize (int width, int height) {
        viewport.update(width, height);
        cam.position.set(WIDTH/2, HEIGHT/2, 0);
    }

    @Override
    public void dispose () {
        sb.dispose();
    }

    public static void setHighScore(int val) {
        prefs.putInteger("Score", val);
        prefs.flush();
    }

    public static int getHighScore() {
        return prefs.getInteger("Score", 0);
    }

    public static Vector2 getScaledPos(float Xpos, float Ypos){
        // Maps a screen point into the 480x800 world and flips y. Example: with a 960x1600
        // viewport at offset (0,0), input (480, 400) gives xR 2 and yR 4, so the result is (240,
        // 800 - 200) = (240, 600).
        float yR = (viewport.getScreenHeight())/(Ypos - viewport.getScreenY());
        float xR = (viewport.getScreenWidth())/(Xpos - viewport.getScreenX());
        return new Vector2(WIDTH/xR,HEIGHT - (HEIGHT/yR));
    }
    public static void intAd() {
        // Without Wi-Fi nothing is shown and the exit callback never runs.
        if (adsController.isWifiConnected()) {
            adsController.showInterstitialAd(new Runnable() {
                @Override
                public void run () {
                    Gdx.app.exit();
                }
            });
        }
    }
}
