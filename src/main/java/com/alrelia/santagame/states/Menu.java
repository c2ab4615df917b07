/*
 * Shows the title screen with the stored high score, and starts a round when play is touched. The
 * constructor loads textures and fonts, measures each text once so render can centre it on x =
 * 240, and makes this state the input processor. Each frame update advances the moon and render
 * draws background, moon, Santa, play button, the two title lines, the high score and the play
 * label. A touch box moved to each touch is tested against the play button rectangle, and a hit
 * replaces this state with a new Game through the manager.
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
import com.alrelia.santagame.objects.Santa;

/**
 * Menu state for the game
 * Displays the game title and high score
 * and starts the game when play is pressed
 */
public class Menu extends State implements InputProcessor {

    private String title1 = "Christmas", title2 = "Eve", playText = "Play";

    private Texture background;
    private Santa santa;
    private Moon moon;
    private Texture play;
    private BitmapFont font, fontGold;
    private GlyphLayout titleText1, titleText2, playTextBounds, highScoreBounds;
    /**
     * Tap area built with the same formula as the draw call in render: half the texture size,
     * centred on x = 240, with its bottom at y = 50. A 200 by 100 texture covers x 190 to 290.
     */
    private Rectangle playButton;
    /**
     * A 10 by 10 box placed at each touch; taps up to 10 units left of or below the button still
     * overlap it.
     */
    private Rectangle pointer;

    private OrthographicCamera cam;
    private GameStateManager gsm;

    public Menu(OrthographicCamera cam, GameStateManager gsm) {
        this.gsm = gsm;
        this.cam = cam;
        background = new Texture("Background.png");
        santa = new Santa();
        moon = new Moon();
        play = new Texture("play.png");
        // Puts the camera centre at (240, 400), which render applies through cam.update before
        // drawing.
        cam.position.set(240, 400, 0);
        font = new BitmapFont(Gdx.files.internal("fonts/1-64.fnt"));
        fontGold = new BitmapFont(Gdx.files.internal("fonts/2-64.fnt"));
        titleText1 = new GlyphLayout();
        titleText1.setText(font, title1);
        titleText2 = new GlyphLayout();
        titleText2.setText(font, title2);
        playTextBounds = new GlyphLayout();
        playTextBounds.setText(font, playText);
        highScoreBounds = new GlyphLayout();
        // Measured once from HIGHSCORE here; render draws the current value with this width.
        highScoreBounds.setText(font, "" + SantaGame.HIGHSCORE);
        playButton = new Rectangle(240 - (play.getWidth() / 4), 50, play.getWidth() / 2, play.getHeight() / 2);
        pointer = new Rectangle(0, 0, 10, 10);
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

        cam.update();
        sb.setProjectionMatrix(cam.combined);

        sb.begin();
        sb.draw(background, 0, 0, SantaGame.WIDTH, SantaGame.HEIGHT);
        moon.moonRender(sb);
        santa.render(sb);
        sb.draw(play, 240 - (play.getWidth() / 4), 50, play.getWidth() / 2, play.getHeight() / 2);
        font.draw(sb, title1, 240 - (titleText1.width / 2), 400 - (titleText1.height / 2));
        // The second line sits below the first: 400 minus the full height of the first line minus
        // a 25 unit gap.
        font.draw(sb, title2, 240 - (titleText2.width / 2), 400 - (titleText1.height) - 25);
        fontGold.draw(sb, "" + SantaGame.HIGHSCORE, 240 - (highScoreBounds.width / 2), 266);
        // Centres the label in the button: 55 plus a quarter of the texture height plus half the
        // text height, with the font drawing downward from y.
        font.draw(sb, playText, 240 - (playTextBounds.width / 2), 55 + (play.getHeight() / 4) + (playTextBounds.height / 2));
        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        moon.moonDispose();
        santa.dispose();
        play.dispose();
        font.dispose();
        fontGold.dispose();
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
        if(this.pointer.overlaps(playButton))
        gsm.replace(new Game(cam, gsm));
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
