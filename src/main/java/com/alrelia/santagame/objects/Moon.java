/*
 * A moon backdrop drawn at full screen size that drifts slowly left as moonUpdate is called each
 * frame.
 */
package com.alrelia.santagame.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.alrelia.santagame.SantaGame;

public class Moon {
    private Texture img;
    private Vector2 position;
    private float speed = 0.3f;

    public Moon(){
        img = new Texture("moon.png");
        position = new Vector2(100, 0);

    }

    public void moonUpdate(float dt){
        // At 0.3 units per second it moves only 18 units a minute.
        position.x = position.x - speed * dt;
    }

    public void moonRender(SpriteBatch sb){
        sb.draw(img,position.x, position.y, SantaGame.WIDTH, SantaGame.HEIGHT);
    }

    public void moonDispose(){
        img.dispose();
    }
}
