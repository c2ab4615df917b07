/*
 * Shows the end screen for a finished round. The constructor stores the end reason and the score,
 * and measures each text once with GlyphLayout so that render can centre it on x = 240. It raises
 * the high score through SantaGame.setHighScore when the score beats it, and it makes this state
 * the input processor. A touch on the play button hands control to a new Game and then frees this
 * state's textures and fonts.
 */
package com.alrelia.santagame.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.alrelia.santagame.SantaGame;
import com.alrelia.santagame.managers.GameStateManager;
import com.alrelia.santagame.objects.Moon;

/**
 * End state when the game ends
 * <p>
 * Displays the score and text explaining the end, and updates the high score
 */
public class End extends State implements InputProcessor {

    private String endGame;
    private String playText = "Play";
    private int score;

    private BitmapFont font, fontGold;
    private GlyphLayout boundsText, playTextBounds, scoreBounds;
    private Texture background;
    private Texture playButton;
    /**
     * Hit area of the play button, built with the same formula render uses to draw it: half the
     * texture size, centred on x = 240, with its bottom at y = 50. A 200 by 100 texture covers x
     * 190 to 290 and y 50 to 100.
     */
    private Rectangle playButtonBounds;
    private OrthographicCamera cam;
    private Moon moon;
    private GameStateManager gsm;
    /**
     * A 10 by 10 box whose corner is moved to each touch, so taps up to 10 units left of or below
     * the button still overlap it.
     */
    private Rectangle pointer;

    public End(OrthographicCamera cam, GameStateManager gsm, String Text, int score) {
        super(cam, gsm);
        this.cam = cam;
        this.gsm = gsm;
        this.score = score;
        moon = new Moon();
        endGame = Text;
        background = new Texture("Background.png");
        playButton = new Texture("play.png");
        font = new BitmapFont(Gdx.files.internal("fonts/1-64.fnt"));
        fontGold = new BitmapFont(Gdx.files.internal("fonts/2-64.fnt"));
        boundsText = new GlyphLayout();
        boundsText.setText(font, endGame);
        playTextBounds = new GlyphLayout();
        playTextBounds.setText(font, playText);
        scoreBounds = new GlyphLayout();
        scoreBounds.setText(fontGold, "" + score);
        // Integer division on the texture size; keep this in step with the draw call in render or
        // the tap area and the picture drift apart.
        playButtonBounds = new Rectangle(240 - (playButton.getWidth() / 4), 50, playButton.getWidth() / 2, playButton.getHeight() / 2);
        pointer = new Rectangle(0, 0, 10, 10);
        // Only a strictly higher score replaces the stored one; a tie leaves it unchanged.
        if (SantaGame.getHighScore() < score)
            SantaGame.setHighScore(score);

        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        moon.moonUpdate(dt);
    }

    @Override
    public void render(SpriteBatch sb) {
        super.render(sb);
        sb.begin();
        sb.draw(background, 0, 0, SantaGame.WIDTH, SantaGame.HEIGHT);
        moon.moonRender(sb);
        sb.draw(playButton, 240 - (playButton.getWidth() / 4), 50, playButton.getWidth() / 2, playButton.getHeight() / 2);
        font.draw(sb, endGame, 240 - (boundsText.width / 2), 400);
        // Centres the label in the button: 55 plus a quarter of the texture height plus half the
        // text height, because the font draws downward from y. A 100 tall texture and 40 tall text
        // give 55 + 25 + 20 = 100.
        font.draw(sb, playText, 240 - (playTextBounds.width / 2), 55 + (playButton.getHeight() / 4) + (playTextBounds.height / 2));
        // The width was measured in the constructor, which stays correct because score never
        // changes in this state.
        fontGold.draw(sb, "" + score, 240 - (scoreBounds.width / 2), 266);
        sb.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        font.dispose();
        fontGold.dispose();
        background.dispose();
        playButton.dispose();
        moon.moonDispose();
    }


    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        this.pointer.setPosition(SantaGame.getScaledPos(screenX, screenY));
        if (this.pointer.overlaps(playButtonBounds)) {
            // The new Game's constructor takes over input, so later touches no longer reach here;
            // dispose then frees only this state's resources.
            gsm.replace(new Game(cam, gsm));
            dispose();
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Moves the touch box back to the origin when the touch ends.
        this.pointer.setPosition(0, 0);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

}
