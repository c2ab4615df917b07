/*
 * Runs the real SantaGame and checks the menu, play, scoring, the three ways to lose, the stored
 * high score and when ads are asked for. Setup for the whole class installs a mocked GL, graphics
 * with a settable size and a fixed delta, and input that only keeps the processor. Each test then
 * starts a fresh game and reads the current screen back as that processor. Clicks go straight to
 * the processor, frames are single render calls, and private fields of states are read by
 * reflection.
 */
package com.alrelia.santagame;

import com.alrelia.santagame.objects.Houses;
import com.alrelia.santagame.objects.Presents;
import com.alrelia.santagame.states.End;
import com.alrelia.santagame.states.Game;
import com.alrelia.santagame.states.Menu;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockito.ArgumentCaptor;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.List;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

/**
 * Drives SantaGame as the launcher joins it, on the headless backend with a mocked GL, at 20
 * frames a second: houses move 4 units a frame and a falling present 12.5. The first chimney
 * starts at x 960 and asks for one Nice present.
 */
public class SantaGameTest {

    /**
     * backend() points user.home at this per-run folder before the headless application is made,
     * so the preferences the tests write stay in it.
     */
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    /**
     * A new mock is made before each test, and every start() in one test shares it, so verify
     * counts add up across starts.
     */
    private AdsController ads;
    /**
     * Static because the MockGraphics made once in backend() reads them; clearPreferences puts
     * them back to 480 x 800 before each test.
     */
    private static int screenWidth, screenHeight;

    @BeforeClass
    public static void backend() {
        System.setProperty("user.home", home.getRoot().getPath());
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative interval keeps the headless loop from rendering on its own, so a frame runs
        // only when a test calls render.
        config.renderInterval = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Every GL call returns 1 where an int is expected and an empty string where a String is,
        // and writes 1 into slot 0 of any IntBuffer argument, so status queries and created
        // handles all read as 1.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            for (Object arg : invocation.getArguments())
                if (arg instanceof IntBuffer) ((IntBuffer) arg).put(0, 1);
            Class<?> type = invocation.getMethod().getReturnType();
            return type == int.class ? (Object) 1 : type == String.class ? "" : null;
        });
        // Width and height come from the static fields, so a test can change the screen between
        // starts; each render advances 0.05 s.
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return screenWidth; }
            public int getHeight() { return screenHeight; }
            public float getDeltaTime() { return 0.05f; }
        };
        // Only the processor is kept, so screen() returns whatever the current state registered
        // and clicks reach it directly.
        Gdx.input = new MockInput() {
            private InputProcessor processor;
            public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
            public InputProcessor getInputProcessor() { return processor; }
        };
    }

    @Before
    public void clearPreferences() {
        prefs().clear();
        prefs().flush();
        // Mockito answers false for isWifiConnected until a test stubs it.
        ads = mock(AdsController.class);
        screenWidth = 480;
        screenHeight = 800;
    }

    private static Preferences prefs() {
        // The name must match the one SantaGame reads, as startOpensMenuWithStoredHighScore
        // checks, or the score tests would read another file.
        return Gdx.app.getPreferences("SOO.Christmas Eve Game");
    }

    private SantaGame start() {
        SantaGame game = new SantaGame(ads);
        // create, resize, then one render, so the first state has been sized and drawn once before
        // any click arrives.
        game.create();
        game.resize(screenWidth, screenHeight);
        game.render();
        return game;
    }

    private static InputProcessor screen() {
        return Gdx.input.getInputProcessor();
    }

    /** A click at world x, y; screen y grows downwards. */
    private static void click(int x, int y) {
        // Subtracting from 800 maps world y to screen y only while the screen is 480 x 800.
        screen().touchDown(x, 800 - y, 0, 0);
        screen().touchUp(x, 800 - y, 0, 0);
    }

    private static void frames(SantaGame game, int n) {
        for (int i = 0; i < n; i++) game.render();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Clicks Play on the Menu, then drops a present from the given side after the given frames. */
    private SantaGame dropAfter(int framesBeforeDrop, int side) {
        SantaGame game = start();
        // 240, 75 is Play, on both the Menu and the End screen.
        click(240, 75);
        frames(game, framesBeforeDrop);
        // A click at NICE's x releases a good present and one at NAUGHTY's x a naughty one, as
        // niceAndNaughtyReleaseThePresentAndANewOneIsHeld checks.
        click(side, 50);
        return game;
    }

    /**
     * After ON_CHIMNEY frames the first chimney has moved 4 x 152 = 608 units, from 960 to 352,
     * and a present dropped then lands on it.
     */
    private static final int NICE = 100, NAUGHTY = 380, ON_CHIMNEY = 152;

    private static void playUntilEnd(SantaGame game) {
        // Capped at 1000 frames, so a game that never ends fails the later assertions instead of
        // hanging.
        for (int i = 0; i < 1000 && !(screen() instanceof End); i++) game.render();
    }

    @Test
    public void startOpensMenuWithStoredHighScore() {
        prefs().putInteger("Score", 7);
        prefs().flush();
        start();
        assertTrue(screen() instanceof Menu);
        assertEquals(7, SantaGame.HIGHSCORE);
    }

    @Test
    public void playStartsGameAndAClickBesidePlayDoesNothing() {
        start();
        InputProcessor menu = screen();
        // Neither the middle of the screen nor a point 60 units left of Play starts a game.
        click(240, 400);
        click(180, 75);
        assertSame(menu, screen());
        click(240, 75);
        assertTrue(screen() instanceof Game);

        // A phone more than twice as tall as wide: the 480 x 800 world fills 540 x 900 of
        // 540 x 1200, and Play is at 270, 966 from the top.
        screenWidth = 540;
        screenHeight = 1200;
        start();
        // The scale is 540 / 480 = 1.125, so the world starts 150 pixels from the top and world y
        // 75 lands at 150 + 725 x 1.125 = 965.6; the raw pixel skips click's 800 - y.
        screen().touchDown(270, 966, 0, 0);
        assertTrue(screen() instanceof Game);
    }

    @Test
    public void housesScrollAndHintHidesWhenFirstChimneyReaches400() throws Exception {
        SantaGame game = start();
        click(240, 75);
        // After 138 frames the chimney is at 960 - 552 = 408 with the hint still on; one more
        // frame, to 404, turns it off.
        frames(game, 138);
        Game state = (Game) screen();
        List<?> houses = (List<?>) field(state, "houses");
        assertEquals(4, houses.size());
        assertEquals(960 - 4 * 138, ((Houses) houses.get(0)).getChimCollision().x, 0.01);
        assertTrue((Boolean) field(state, "instructions"));
        frames(game, 1);
        assertFalse((Boolean) field(state, "instructions"));
    }

    @Test
    public void niceAndNaughtyReleaseThePresentAndANewOneIsHeld() throws Exception {
        SantaGame game = dropAfter(1, NICE);
        List<?> presents = (List<?>) field(screen(), "presents");
        frames(game, 1);
        click(NAUGHTY, 50);
        frames(game, 1);
        // After one frame each, both released presents are falling and a fresh unreleased one is
        // held at the end of the list.
        assertEquals(3, presents.size());
        assertTrue(((Presents) presents.get(0)).getState() && ((Presents) presents.get(0)).getGoodPresent());
        assertTrue(((Presents) presents.get(1)).getState() && !((Presents) presents.get(1)).getGoodPresent());
        assertFalse(((Presents) presents.get(2)).getState());
    }

    @Test
    public void rightPresentClearsTheSlotAndRaisesScoreAndSpeed() throws Exception {
        SantaGame game = dropAfter(ON_CHIMNEY, NICE);
        Game state = (Game) screen();
        // Fifteen frames cover 187.5 units of fall; 4 units a frame is 80 a second at 0.05 s, so
        // 82 means one delivery added 2.
        frames(game, 15);
        assertSame(state, screen());
        assertEquals(1, field(state, "score"));
        assertEquals(82f, (Float) field(state, "speed"), 0.001);
        assertTrue(((Houses) ((List<?>) field(state, "houses")).get(0)).checkAllPresents());

        // At speed 400 the first present is below the houses, still falling, when the second
        // lands on the chimney: the second is the one taken.
        game = dropAfter(1, NICE);
        state = (Game) screen();
        Field speed = Game.class.getDeclaredField("speed");
        speed.setAccessible(true);
        // At 400 the houses move 20 units a frame, five times the normal rate.
        speed.set(state, 400f);
        List<?> presents = (List<?>) field(state, "presents");
        frames(game, 16);
        // Sixteen frames after the first drop, that present has already fallen 200 units.
        click(NICE, 50);
        Object first = presents.get(0);
        frames(game, 17);
        assertSame(state, screen());
        assertEquals(1, field(state, "score"));
        // The first present is still at index 0, so the present that was taken was the second one.
        assertSame(first, presents.get(0));
    }

    @Test
    public void eachWayToLoseShowsEndWithItsReason() throws Exception {
        // A Naughty present on a chimney that wants a Nice one ends the game.
        SantaGame game = dropAfter(ON_CHIMNEY, NAUGHTY);
        playUntilEnd(game);
        assertEquals("Wrong Present Dropped", field(screen(), "endGame"));

        // Dropping 11 frames later than ON_CHIMNEY makes the Nice present miss the chimney.
        game = dropAfter(163, NICE);
        frames(game, 17);
        assertEquals("Missed the chimney", field(screen(), "endGame"));

        game = start();
        click(240, 75);
        // With no drops the game is still on after 212 frames and ends on the 213th, with the
        // first chimney at 960 - 4 x 213 = 108.
        frames(game, 212);
        assertTrue(screen() instanceof Game);
        frames(game, 1);
        assertEquals("Missed a house", field(screen(), "endGame"));
        assertEquals(0, field(screen(), "score"));
    }

    @Test
    public void playOnEndStartsANewGame() {
        SantaGame game = dropAfter(ON_CHIMNEY, NAUGHTY);
        playUntilEnd(game);
        click(240, 75);
        assertTrue(screen() instanceof Game);
    }

    @Test
    public void onlyAStrictlyHigherScoreIsStored() throws Exception {
        SantaGame game = dropAfter(ON_CHIMNEY, NICE);
        playUntilEnd(game);
        assertEquals(1, field(screen(), "score"));
        // A score of 1 beats the cleared store and is saved; against a stored 5 it is not, so 5
        // stays.
        assertEquals(1, prefs().getInteger("Score"));

        prefs().putInteger("Score", 5);
        prefs().flush();
        game = dropAfter(ON_CHIMNEY, NICE);
        playUntilEnd(game);
        assertEquals(5, prefs().getInteger("Score"));
    }

    @Test
    public void bannerIsShownOnlyWithWifi() {
        start();
        // Without Wi-Fi, start asks for no banner; once the mock answers true, the second start
        // asks exactly once.
        verify(ads, never()).showBannerAd();
        when(ads.isWifiConnected()).thenReturn(true);
        start();
        verify(ads).showBannerAd();
    }

    @Test
    public void interstitialIsShownOnlyWithWifiAndItsCallbackExits() {
        start();
        // intAd is static, so it is called on the class rather than on the started game; without
        // Wi-Fi it asks for nothing.
        SantaGame.intAd();
        verify(ads, never()).showInterstitialAd(any());
        when(ads.isWifiConnected()).thenReturn(true);
        SantaGame.intAd();
        ArgumentCaptor<Runnable> then = ArgumentCaptor.forClass(Runnable.class);
        verify(ads).showInterstitialAd(then.capture());
        Application app = Gdx.app;
        Gdx.app = mock(Application.class);
        try {
            // The captured Runnable is run against a mocked Gdx.app, which must see exit(); the
            // finally block restores the headless app for later tests.
            then.getValue().run();
            verify(Gdx.app).exit();
        } finally {
            Gdx.app = app;
        }
    }
}
