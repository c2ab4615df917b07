/*
 * Runs a round of play. Each update keeps one present ready to drop, moves the presents and the
 * houses, reuses houses that leave the screen, and tests falling presents against chimneys and
 * house bodies and houses against the left wall. A touch in the bottom strip picks the present's
 * kind and drops it. Each correct delivery adds one to the score and 2 to the house speed. Any
 * losing case sets endGame, replaces this state with End, updates SantaGame.HIGHSCORE and disposes
 * this state's resources.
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
import com.alrelia.santagame.objects.Houses;
import com.alrelia.santagame.objects.Moon;
import com.alrelia.santagame.objects.Presents;
import com.alrelia.santagame.objects.Santa;

import java.util.ArrayList;

/**
 * Game state, main game process
 * <p>
 * Checks for collisions of the presents with the houses
 * Checks for missed presents and when the wrong type is dropped
 */
public class Game extends State implements InputProcessor {

    /**
     * score counts delivered presents and is passed to End and to each house's reposition.
     */
    private int score = 0, scoreInc = 0;
    /**
     * Speed handed to every house's update; it starts at 80 and speedUpdate adds 2 per delivery,
     * so after 10 deliveries it is 100.
     */
    private float speed = 80;
    private String endGame;
    /**
     * Stays true until the first house's chimney reaches instructionsWall; while true, update runs
     * instructionsCheck and render shows the hint text.
     */
    private boolean instructions = true;

    private Moon moon;
    private Santa santa;
    /**
     * wall is a strip 10 wide at x = 100 and the full screen height; a chimney that overlaps it
     * while its house still owes presents ends the game. instructionsWall at x = 400 only hides
     * the hint.
     */
    private Rectangle wall, instructionsWall;
    private Texture background, buttons;

    /**
     * update appends a new present whenever the last one's getState() is true, and touchDown acts
     * on the last element, so the last present is the one the next touch drops.
     */
    private ArrayList<Presents> presents;
    /**
     * Order matters: each house is placed from the previous house's nextHouse(), and the first
     * house from the last one.
     */
    private ArrayList<Houses> houses;

    private BitmapFont font, fontButtons, fontInstructions;
    private GlyphLayout boundsInstructions, boundsText, boundsButtonNice, boundsButtonNaughty;

    private OrthographicCamera cam;
    private GameStateManager gsm;

    public Game(OrthographicCamera cam, GameStateManager gsm) {
        super(cam, gsm);
        this.gsm = gsm;
        this.cam = cam;
        moon = new Moon();
        santa = new Santa();
        cam.position.set(240, 400, 0);
        wall = new Rectangle(100, 0, 10, SantaGame.HEIGHT);
        // instructions is still true here because its field initialiser has already run, so
        // instructionsWall is always built.
        if (instructions)
            instructionsWall = new Rectangle(400, 0, 10, SantaGame.HEIGHT);
        background = new Texture("Background.png");
        buttons = new Texture("NN.png");
        presents = new ArrayList<Presents>();
        houses = new ArrayList<Houses>();
        // A seed house at 900 must exist before housesAdd, which reads the last house; the three
        // calls chain four houses in total.
        houses.add(new Houses(900f));
        housesAdd();
        housesAdd();
        housesAdd();
        font = new BitmapFont(Gdx.files.internal("fonts/2-64.fnt"));
        fontButtons = new BitmapFont(Gdx.files.internal("fonts/1-64.fnt"));
        fontInstructions = new BitmapFont(Gdx.files.internal("fonts/font1.fnt"));
        boundsInstructions = new GlyphLayout();
        boundsInstructions.setText(fontInstructions, "Drop presents on the chimney");
        boundsText = new GlyphLayout();
        // Measured once on the two-digit text "10", so render places the score at a fixed x
        // however many digits it has.
        boundsText.setText(font, "" + 10);
        boundsButtonNice = new GlyphLayout();
        boundsButtonNice.setText(fontButtons, "Nice");
        boundsButtonNaughty = new GlyphLayout();
        boundsButtonNaughty.setText(fontButtons, "Naughty");
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        // Keeps a present ready to drop: a new one is added when the list is empty or when the
        // newest one's getState() is true.
        if (presents.size() == 0) {
            presents.add(new Presents());
        } else if (presents.get(presents.size() - 1).getState()) {
            presents.add(new Presents());
        }

        if (instructions) {
            instructionsCheck();
        }

        // Presents move and finished ones are removed before the houses move and are reused; the
        // collision and missed-house tests then run on the new positions.
        presentsUpdate(dt);
        presentsCheck();
        housesUpdate(dt);
        housesCheck();
        collisionCheck();
        missedPresentCheck();
        moon.moonUpdate(dt);
    }

    @Override
    public void render(SpriteBatch sb) {
        super.render(sb);

        // The camera is updated before its matrix is given to the batch, so the position set in
        // the constructor takes effect.
        cam.update();
        sb.setProjectionMatrix(cam.combined);
        sb.enableBlending();
        sb.begin();
        sb.draw(background, 0, 0, SantaGame.WIDTH, SantaGame.HEIGHT);
        moon.moonRender(sb);
        presentsRender(sb);
        santa.render(sb);
        housesRender(sb);
        // The button image is drawn unscaled at the origin; the Nice and Naughty labels are
        // centred on x = 100 and x = 340 above it.
        sb.draw(buttons, 0, 0);
        fontButtons.draw(sb, "Nice", 100 - (boundsButtonNice.width / 2), 100 - (boundsButtonNice.height / 2));
        fontButtons.draw(sb, "Naughty", 340 - (boundsButtonNaughty.width / 2), 100 - (boundsButtonNaughty.height / 2));
        // x = WIDTH minus twice the width of "10", a fixed position set by boundsText.
        font.draw(sb, "" + score, SantaGame.WIDTH - (boundsText.width / 2) * 4, 600);
        if (instructions) {
            fontInstructions.draw(sb, "Drop presents on the chimney", 240 - (boundsInstructions.width / 2), 200);
        }
        sb.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        background.dispose();
        buttons.dispose();
        santa.dispose();
        font.dispose();
        fontButtons.dispose();
        fontInstructions.dispose();
        moon.moonDispose();
        disposePresents();
        disposeHouses();
    }

    private void disposePresents() {
        for (int i = 0; presents.size() > i; i++) {
            presents.get(i).dispose();
        }
    }

    private void disposeHouses() {
        for (int i = 0; houses.size() > i; i++) {
            houses.get(i).dispose();
        }
    }

    /**
     * Checks whether a house reaching the wall still has presents missing.
     * If so the gsm is replaced with an End state
     */
    private void missedPresentCheck() {
        for (int i = 0; houses.size() > i; i++) {
            // A game over needs both conditions: the chimney overlaps the wall, and
            // checkAllPresents() reports that the house still owes presents.
            if (houses.get(i).getChimCollision().overlaps(wall) && ! houses.get(i).checkAllPresents()) {
                endGame = "Missed a house";
                presents.remove(0).dispose();
                gsm.replace(new End(cam, gsm, endGame, score));
                updateHighScore();
                dispose();
            }
        }
    }

    private void instructionsCheck() {
        // Only the first house is tested, because it is the first one to reach x = 400.
        if (houses.get(0).getChimCollision().overlaps(instructionsWall)) {
            instructions = false;
        }
    }

    private void presentsUpdate(float dt) {
        for (int i = 0; i < presents.size(); i++) {
            presents.get(i).update(dt);
        }
    }

    private void presentsCheck() {
        // Removing at index i moves the next present into i, which i++ then passes over; that
        // present is checked on the next frame.
        for (int i = 0; i < presents.size(); i++) {
            if (presents.get(i).check())
                presents.remove(i).dispose();
        }
    }

    private void presentsRender(SpriteBatch sb) {
        for (int i = 0; i < presents.size(); i++) {
            presents.get(i).render(sb);
        }
    }

    /**
     * Adds a new house to the end of the list of houses
     * calling the house class nextHouse method and applying the result
     * to the new house in the list
     */
    private void housesAdd() {
        // Precondition: the list is not empty, since the new house is placed from the last house's
        // nextHouse().
        houses.add(new Houses(houses.get(houses.size() - 1).nextHouse()));
    }

    private void housesUpdate(float dt) {
        for (int i = 0; houses.size() > i; i++)
            houses.get(i).update(speed, dt);
    }

    private void housesRender(SpriteBatch sb) {
        for (int i = 0; houses.size() > i; i++)
            houses.get(i).render(sb);
    }

    /**
     * Checks for when houses have reached the end of the screen and needs to be repositioned
     * If house is first one it gets the position from the last house otherwise it gets it from
     * the house before it
     */
    private void housesCheck() {
        for (int i = 0; houses.size() > i; i++) {
            if (houses.get(i).check()) {
                // The first house follows the last one, closing the loop. With four houses, house
                // 0 takes its position from house 3 and house 2 from house 1.
                if (i == 0)
                    houses.get(i).reposition(houses.get(houses.size() - 1).nextHouse(), score);
                else
                    houses.get(i).reposition(houses.get(i - 1).nextHouse(), score);
            }
        }
    }

    /**
     * Checks falling presents for collision with the chimneys and if the right type of present is
     * dropped. A wrong present, or a present hitting the house instead of the chimney,
     * sets the game to end
     */
    private void collisionCheck() {
        // Only presents whose getState() is true are tested. The code treats slot value 1 as
        // wanting a good present, 2 as wanting a naughty one and 0 as done, and slots 1 and 2 are
        // tried only once every earlier slot is 0. A mismatch in slot 0 ends the game; a mismatch
        // in slots 1 or 2 leaves the present falling.
        for (int i = 0; presents.size() > i; i++) {
            if (presents.get(i).getState()) {
                // The extra presents.size() test stops the house loop once every present has been
                // removed.
                for (int y = 0; houses.size() > y && presents.size() != 0; y++) {
                    if (presents.get(i).getPresentBounds().overlaps(houses.get(y).getChimCollision())) {
                        if ((houses.get(y).getPresentList(0) == 1 || houses.get(y).getPresentList(0) == 2)) {
                            if (houses.get(y).getPresentList(0) == 1) {
                                if (presents.get(i).getGoodPresent()) {
                                    houses.get(y).setPresentList(0);
                                    score++;
                                    scoreInc++;
                                    speedUpdate();
                                    presents.remove(i).dispose();
                                    // break leaves the house loop, so index i is not read again
                                    // for this present.
                                    break;
                                } else {
                                    endGame = "Wrong Present Dropped";
                                    presents.remove(i).dispose();
                                    gsm.replace(new End(cam, gsm, endGame, score));
                                    updateHighScore();
                                    dispose();
                                }
                            } else if (houses.get(y).getPresentList(0) == 2) {
                                if (! presents.get(i).getGoodPresent()) {
                                    houses.get(y).setPresentList(0);
                                    score++;
                                    scoreInc++;
                                    speedUpdate();
                                    presents.remove(i).dispose();
                                    break;
                                } else {
                                    endGame = "Wrong Present Dropped";
                                    presents.remove(i).dispose();
                                    gsm.replace(new End(cam, gsm, endGame, score));
                                    updateHighScore();
                                    dispose();
                                }
                            }
                        } else if (houses.get(y).getPresentList(0) == 0 && houses.get(y).getPresentList(1) == 1 ||
                                houses.get(y).getPresentList(0) == 0 && houses.get(y).getPresentList(1) == 2) {
                            // A wrong present here is neither scored nor removed; it keeps falling
                            // and can still hit the house body below.
                            if (houses.get(y).getPresentList(1) == 1) {
                                if (presents.get(i).getGoodPresent()) {
                                    houses.get(y).setPresentList(1);
                                    score++;
                                    scoreInc++;
                                    speedUpdate();
                                    presents.remove(i).dispose();
                                    break;
                                }
                            } else if (houses.get(y).getPresentList(1) == 2) {
                                if (!presents.get(i).getGoodPresent()) {
                                    houses.get(y).setPresentList(1);
                                    score++;
                                    scoreInc++;
                                    speedUpdate();
                                    presents.remove(i).dispose();
                                    break;
                                }
                            }
                        } else if (houses.get(y).getPresentList(0) == 0 && houses.get(y).getPresentList(1) == 0) {
                            if (houses.get(y).getPresentList(2) == 1) {
                                if (presents.get(i).getGoodPresent()) {
                                    houses.get(y).setPresentList(2);
                                    score++;
                                    scoreInc++;
                                    speedUpdate();
                                    presents.remove(i).dispose();
                                    break;
                                }
                            } else if (houses.get(y).getPresentList(2) == 2) {
                                if (!presents.get(i).getGoodPresent()) {
                                    houses.get(y).setPresentList(2);
                                    score++;
                                    scoreInc++;
                                    speedUpdate();
                                    presents.remove(i).dispose();
                                    break;
                                }
                            }
                        }
                    }
                    // The house body is tested after that house's chimney, so a present that was
                    // delivered has already left the loop through break.
                    if (presents.get(i).getPresentBounds().overlaps(houses.get(y).getHouseBounds())) {
                        endGame = "Missed the chimney";
                        updateHighScore();
                        presents.remove(i).dispose();
                        gsm.replace(new End(cam, gsm, endGame, score));
                        dispose();
                    }
                }
            }
        }
    }

    private void updateHighScore() {
        // Only a strictly higher score is written.
        if (score > SantaGame.HIGHSCORE)
            SantaGame.HIGHSCORE = score;
    }

    private void speedUpdate() {
        speed += 2;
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
        // The bottom strip below y = 100 is split at x = 240. The left side marks the present good
        // and then drops it; the right side only drops it, so its kind stays as it was. A touch at
        // exactly x = 240 does nothing.
        if (SantaGame.getScaledPos(screenX, screenY).x < 240 && SantaGame.getScaledPos(screenX, screenY).y < 100 && presents.size() > 0) {
            presents.get(presents.size() - 1).setGoodPresent();
            presents.get(presents.size() - 1).setFalling();
        }

        if (SantaGame.getScaledPos(screenX, screenY).x > 240 && SantaGame.getScaledPos(screenX, screenY).y < 100 && presents.size() != 0) {
            presents.get(presents.size() - 1).setFalling();
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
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
