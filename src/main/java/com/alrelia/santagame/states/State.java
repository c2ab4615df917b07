/*
 * Base class for game states; subclasses override the empty update, render and dispose hooks. The
 * two-argument constructor keeps the manager privately and ignores the camera.
 */
package com.alrelia.santagame.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.alrelia.santagame.managers.GameStateManager;

/**
 * Abstract class used for different states of the game
 */
public abstract class State {

    private GameStateManager gsm;

    public State(OrthographicCamera cam, GameStateManager gsm) {
        this.gsm = gsm;
    }

    public State(){

    }

    public void update(float dt) {

    }

    public void render(SpriteBatch sb) {

    }

    public void dispose() {

    }

}
