/*
 * Mutable holder pairing a menu label with an image id; the no-argument constructor leaves the
 * label null and the id 0.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

public class MenuM {
    private String tvMenu;

    public MenuM(String item,int id) {
        this.tvMenu = item;
        imageId=id;
    }

    public MenuM() {
    }

    private int imageId;

    public String getTvMenu() {
        return tvMenu;
    }

    public void setTvMenu(String tvMenu) {
        this.tvMenu = tvMenu;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
