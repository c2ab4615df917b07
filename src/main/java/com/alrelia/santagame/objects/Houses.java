/*
 * Models one scrolling house: a body texture picked from four, a chimney whose rectangle serves as
 * a landing target, and three present slots stacked on the roof. Callers move it left each frame
 * with update and ask nextHouse where the following house should start. Once check reports it has
 * scrolled off, they call reposition to reuse it with a new image, a new chimney offset and
 * presents drawn according to the score. Slots are read with getPresentList and emptied one at a
 * time with setPresentList, and checkAllPresents reports when all three are empty.
 */
package com.alrelia.santagame.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.alrelia.santagame.SantaGame;

/**
 * A house scrolling left with a chimney target and up to three stacked presents. A presentList
 * value of 0 means none, 1 draws goodPresent and 2 draws badPresent.
 */
public class Houses {

    private Texture houseImg1, houseImg2, houseImg3, houseImg4, chimney, goodPresent, badPresent;
    private Vector2 position, posChimney;
    private Rectangle houseBounds, chimCollision;
    /**
     * chimNumber holds the chimney's x offset from the house; houseNumber starts at 0, which
     * getImg treats like 1.
     */
    private float chimNumber, scale = SantaGame.SCALE;
    private int houseNumber;
    private int[] presentList;


    public Houses(Float start){
        houseImg1 = new Texture("Med House.png");
        houseImg2 = new Texture("Med House 2.png");
        houseImg3 = new Texture("Large House.png");
        houseImg4 = new Texture("Large House 2.png");
        chimney = new Texture("Chim.png");

        position = new Vector2(start, 100);
        // Height is fixed at 450/4 = 112.5 units whatever the image; the width comes from the
        // first image because houseNumber is still 0.
        houseBounds = new Rectangle(position.x, position.y, getImg().getWidth()/scale, 450/scale);

        posChimney = new Vector2(start + 60, 125);
        chimCollision = new Rectangle(posChimney.x, posChimney.y, chimney.getWidth()/scale, chimney.getHeight()/scale);

        goodPresent = new Texture("Present2.png");
        badPresent = new Texture("Present.png");
        presentList = new int[3];
        // A new house starts with one good present in the bottom slot.
        presentList[0] = 1; presentList[1] = 0; presentList[2] = 0;

    }

    public void update(float speedX, float dt) {
        position.x += -speedX * dt;
        posChimney.x += -speedX * dt;
        // The rectangles are moved to the current vectors here, so after reposition they lag until
        // the next update call.
        chimCollision.setPosition(posChimney);
        houseBounds.setPosition(position);
    }

    private Texture getImg() {
        if (houseNumber == 1) { return houseImg1; }
        else if (houseNumber == 2) { return houseImg2; }
        else if (houseNumber == 3) { return houseImg3; }
        else if (houseNumber == 4) { return houseImg4; }
        else { return houseImg1; }
    }

    private Vector2 getPosition() {
        return position;
    }

    public void render(SpriteBatch sb) {
        sb.draw(chimney, posChimney.x, posChimney.y, chimney.getWidth()/scale, chimney.getHeight()/scale );
        sb.draw(getImg(), getPosition().x, getPosition().y, getImg().getWidth()/scale, getImg().getHeight()/scale);

        // Slot i is stacked i present-heights above y + 120. Every slot uses goodPresent's size,
        // whichever texture is drawn.
        for(int i=0; presentList.length>i; i++){


                    // Values other than 1 or 2 draw nothing.
                    if (presentList[i] == 1) {

                        if (i == 0) {
                            sb.draw(goodPresent, getPosition().x , getPosition().y + 120, goodPresent.getWidth()/scale, goodPresent.getHeight()/scale);
                        } else if (i == 1){
                            sb.draw(goodPresent, getPosition().x , getPosition().y + 120 + goodPresent.getHeight()/scale, goodPresent.getWidth()/scale, goodPresent.getHeight()/scale);
                        } else if (i == 2) {
                            sb.draw(goodPresent, getPosition().x , getPosition().y + 120 + (goodPresent.getHeight()/scale)*2, goodPresent.getWidth()/scale, goodPresent.getHeight()/scale);
                        }

                    } else if (presentList[i] == 2){

                        if (i == 0) {
                            sb.draw(badPresent, getPosition().x , getPosition().y + 120, goodPresent.getWidth()/scale, goodPresent.getHeight()/scale);
                        } else if (i == 1){
                            sb.draw(badPresent, getPosition().x , getPosition().y + 120 + goodPresent.getHeight()/scale, goodPresent.getWidth()/scale, goodPresent.getHeight()/scale);
                        } else if (i == 2) {
                            sb.draw(badPresent, getPosition().x , getPosition().y + 120 + (goodPresent.getHeight()/scale)*2, goodPresent.getWidth()/scale, goodPresent.getHeight()/scale);
                        }

                    }


        }


    }

    public float nextHouse() {
        // Right edge plus a 20-unit gap. Example: a 400-pixel-wide image scaled by 4 at x = 300
        // gives 100 + 20 + 300 = 420.
        return (getImg().getWidth()/scale + 20 + getPosition().x);
    }

    public boolean check() {
        // True once the right edge is more than 100 units left of the screen.
        if (getImg().getWidth()/scale + getPosition().x < -100){
            return true;
        }else return false;
    }

    public void dispose() {
        houseImg1.dispose();
        houseImg2.dispose();
        houseImg3.dispose();
        houseImg4.dispose();
        goodPresent.dispose();
        badPresent.dispose();
        chimney.dispose();

    }

    public Rectangle getChimCollision(){
        return chimCollision;
    }

    public void reposition(float newStart, int score) {
        houseImg();
        position = new Vector2(newStart, 100);
        // Math.random is in [0,1), so the chimney offset lies in [50, 121).
        chimNumber = (float) (50 + (Math.random() * 71));
        posChimney = new Vector2(chimNumber + newStart, 125);
        randPresent(score);
    }

    private void houseImg() {
        // Gives 1 to 4 with equal odds, one value per house image.
        houseNumber = (int) ((Math.random() * 4 ) + 1);

    }

    public int getPresentList(int i) { return presentList[i]; }

    /**
     * Empties slot i rather than setting a value; i must be 0 to 2.
     */
    public void setPresentList(int i){ presentList[i]=0; }

    public Rectangle getHouseBounds() {
        return houseBounds;
    }

    public boolean checkAllPresents() {
        if (presentList[0] == 0 && presentList[1] == 0 && presentList[2] == 0){
            return true;
        } else return false;

    }

    private void randPresent(int score) {
        // Slot 0 takes 0, 1 or 2 and is rolled again if empty, so it stays empty with odds 1/3 ×
        // 1/3 = 1/9.
        presentList[0] = (int) ((Math.random() * 3) + 0);
        if (presentList[0] == 0) { presentList[0]= (int) ((Math.random()*3) + 0); }
        // Upper slots need the slot below filled: slot 1 is rolled only when the score exceeds 10,
        // and slot 2 only when it exceeds 15.
        if (score > 10) {
            if(presentList[0] != 0) {
                presentList[1]= (int) ((Math.random()*3) + 0);

                if(score > 15) {
                    if(presentList[1] != 0) {
                        presentList[2]= (int) ((Math.random()* 3) + 0);
                    } else {
                        presentList[2]= 0;
                    }

                }
            } else {
                presentList[1]=0;
                presentList[2]=0;
            }
        } else {
            presentList[1]=0;
            presentList[2]=0;
        }
    }
}
