package com.WelvoZo.Arabic_keyboard.Model;

/**
 * One tile of a picture grid: its drawable id and whether it is the chosen one.
 */
public class Model_Apps {
    private int image_resouce;
    private boolean Boolean_selected;

    public int getimage_resouce() {
        return image_resouce;
    }

    public void setimage_resouce(int image_resouce) {
        this.image_resouce = image_resouce;
    }

    public boolean isBoolean_selected() {
        return Boolean_selected;
    }

    public void setBoolean_selected(boolean Boolean_selected) {
        this.Boolean_selected = Boolean_selected;
    }
}
