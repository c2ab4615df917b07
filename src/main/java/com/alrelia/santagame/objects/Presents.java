/*
 * A single present is held at (280, 420) until setFalling starts it dropping. update moves it and
 * keeps its collision rectangle in step, and check reports when it passes below the bottom of the
 * screen. Once setGoodPresent is called it is drawn with the second texture, always at the first
 * texture's size.
 */
package com.alrelia.santagame.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.alrelia.santagame.SantaGame;

public class Presents{
    private Vector2 position , speed;
    private Texture img, img2;
    private boolean falling = false;
    private boolean goodPresent = false;
    private Rectangle bounds;
    public Presents(){

        goodPresent = false;
        img =new Texture("Present.png");
        img2 = new Texture("Present2.png");
        position = new Vector2(280, 420);
        bounds = new Rectangle(position.x, position.y, img.getWidth()/SantaGame.SCALE, img.getHeight()/SantaGame.SCALE);
        speed = new Vector2(0, 20);

    }

    public void update(float dt){
        if(falling) {
            // Falls 250 units per second; at dt = 1/60 that is about 4.2 units a frame.
            position.y = position.y - 250 * dt;
        }
        // Runs even while the present is not falling, so the bounds always match the position.
        bounds.setPosition(position);

    }

    public void dispose(){
        img.dispose();
        img2.dispose();
    }

    private Texture getImg(){
        return img;
    }
    private Vector2 getPosition(){
        return position;
    }
    public void render(SpriteBatch sb){
        if (goodPresent){
            sb.draw(img2, getPosition().x , getPosition().y, getImg().getWidth()/SantaGame.SCALE, getImg().getHeight()/SantaGame.SCALE);
        } else if(!goodPresent){
            sb.draw(img, getPosition().x , getPosition().y, getImg().getWidth()/SantaGame.SCALE, getImg().getHeight()/SantaGame.SCALE);
        }

    }
    public void setFalling() {falling = true;}
    public boolean getState() {
        return falling;
    }
    public boolean check(){
        if(position.y < 0){
            return true;
        }else return false;
    }
    public Rectangle getPresentBounds(){
        return bounds;
    }

    /**
     * No method clears this flag again.
     */
    public void setGoodPresent(){

        goodPresent = true;

    }
    public boolean getGoodPresent(){
        return goodPresent;
    }
}
