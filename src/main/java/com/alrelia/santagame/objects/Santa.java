/*
 * Draws Santa at a fixed spot as a two-frame animation that loops every second, with each frame
 * shown for 0.5 s.
 */
package com.alrelia.santagame.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alrelia.santagame.SantaGame;

public class Santa {
    private Animation<TextureRegion> animation;
    TextureRegion[] frames = new TextureRegion[2];
    TextureRegion currentFrame;
    float stateTime = 0f;
    Texture img;

    public Santa(){
        img = new Texture("Santa/Santa.png");

        // Cuts the sheet into 1000x400 tiles and uses the first column of the first two rows; a
        // sheet under 800 pixels tall has no second row.
        TextureRegion[][] tempFrames = TextureRegion.split(img, 1000, 400);
        frames = new TextureRegion[2];
        frames[0]= tempFrames[0][0];

        frames[1] = tempFrames[1][0];

        animation = new Animation<TextureRegion>(0.5f, frames);
    }

    public void render (SpriteBatch sb) {

        // Advances its own clock from the frame delta rather than from a passed-in dt.
        stateTime += Gdx.graphics.getDeltaTime();
        sb.draw(animation.getKeyFrame(stateTime, true), 220, 410, img.getWidth()/SantaGame.SCALE, img.getHeight()/8);

    }

    public void dispose(){
        img.dispose();
    }

}
