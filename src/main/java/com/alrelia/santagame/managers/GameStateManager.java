package com.alrelia.santagame.managers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.alrelia.santagame.states.State;

import java.util.Stack;

/**
 * Holds the states of the game; only the top one is updated and rendered.
 */
public class GameStateManager {

    private Stack<State> states = new Stack<State>();

    public void push(State state) {
        states.push(state);
    }

    /**
     * The old state is not disposed here: the callers dispose it themselves.
     */
    public void replace(State state) {
        states.pop();
        states.push(state);
    }

    public void update(float dt) {
        states.peek().update(dt);
    }

    public void render(SpriteBatch sb) {
        states.peek().render(sb);
    }
}
