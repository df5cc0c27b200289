package com.valroria.coolwallpaper.models;

/**
 * A two-line quote and the line that names where it is from.
 */
public class Sentence {
    private String title1;
    private String title2;
    private String from;

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
