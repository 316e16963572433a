/*
 * Holds four strings and an int state behind plain getters and void setters, with no logic; a
 * fresh instance reads null for each string and 0 for state, so an unset state cannot be told
 * apart from 0.
 */
package com.solsavio.sdk.bean;

public class GrUpdateBean {
    private String game_name;
    private String game_version;
    private String message;
    private int state;
    private String url;

    public String getGame_name() {
        return this.game_name;
    }

    public String getGame_version() {
        return this.game_version;
    }

    public String getMessage() {
        return this.message;
    }

    public int getState() {
        return this.state;
    }

    public String getUrl() {
        return this.url;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
