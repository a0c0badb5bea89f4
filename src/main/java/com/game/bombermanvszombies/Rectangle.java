/*
 * Axis-aligned rectangle kept as a corner position plus a size, with static helpers that test two
 * rectangles for overlap and compute their shared area.
 */
package com.game.bombermanvszombies;

public final class Rectangle {
    private float x = 0.0F;
    private float y = 0.0F;
    private float width = 0.0F;
    private float height = 0.0F;
    public Rectangle(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    /**
     * Edges are inclusive, so rectangles that only touch count as intersecting: x 0 width 10 and x
     * 10 width 5 pass because 10 <= 0 + 10.
     */
    public static boolean intersects(Rectangle r1, Rectangle r2) {
        if ((r1.x <= r2.x + r2.width) && (r2.x <= r1.x + r1.width) && (r1.y <= r2.y + r2.height)) {
            if (r2.y <= r1.y + r1.height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the larger of the two corners and the smaller right and bottom edges; (0,0,10,10) and
     * (5,5,10,10) give (5,5,5,5). Disjoint inputs are not checked and yield a negative width or
     * height.
     */
    public static Rectangle intersection(Rectangle r1, Rectangle r2) {
        Rectangle r3 = new Rectangle(0, 0, 0, 0);
        r3.setPosition(Math.max(r1.getX(), r2.getX()), Math.max(r1.getY(), r2.getY()));
        r3.setSize(
                Math.min(r1.getRight(), r2.getRight()) - r3.getX(),
                Math.min(r1.getBottom(), r2.getBottom()) - r3.getY()
        );
        return r3;
    }

    public float getX () {
        return x;
    }

    public void setPosition (float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY () {
        return y;
    }

    public void setSize (float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth () {
        return width;
    }

    public float getHeight () {
        return height;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }
}
