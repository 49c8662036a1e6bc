/*
 * A plain data holder for an advertised app: a title, an image URL and an app URL, each with a
 * getter and a setter that do no checks.
 */
package com.WelvoZo.Arabic_keyboard.Model;

public class AdsModel {
    private String title;
    private String imageUrl;
    private String urlApp;

    public String getUrlApp() {
        return urlApp;
    }

    public void setUrlApp(String urlApp) {
        this.urlApp = urlApp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

     /**
      * The getter and setter are named getAppTitle and setAppTitle but read and write the field
      * named title.
      */
     public String getAppTitle() {
        return title;
    }

    public void setAppTitle(String title) {
        this.title = title;
    }
}
