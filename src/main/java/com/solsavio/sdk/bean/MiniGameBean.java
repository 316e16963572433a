/*
 * Holds a game link, a gift code, two int settings (auto_pop and pop_time) and pop content text,
 * all read and written through plain accessors with no validation.
 */
package com.solsavio.sdk.bean;

public class MiniGameBean
{
    private String game_link;
    private String gift_code;
    /**
     * auto_pop and pop_time start at 0 until their setters run. Nothing in this class checks their
     * sign or range.
     */
    private int auto_pop;
    private int pop_time;
    private String pop_content;

    public int getAuto_pop()
    {
        return auto_pop;
    }

    public String getGame_link()
    {
        return game_link;
    }

    public String getGift_code()
    {
        return gift_code;
    }

    public String getPop_content()
    {
        return pop_content;
    }

    public int getPop_time()
    {
        return pop_time;
    }

    public void setAuto_pop(int auto_pop)
    {
        this.auto_pop = auto_pop;
    }

    public void setGame_link(String game_link)
    {
        this.game_link = game_link;
    }

    public void setGift_code(String gift_code)
    {
        this.gift_code = gift_code;
    }

    public void setPop_content(String pop_content)
    {
        this.pop_content = pop_content;
    }

    public void setPop_time(int pop_time)
    {
        this.pop_time = pop_time;
    }

    @Override
    public String toString()
    {
        // The printed label is "MiniGameInfo", not the class name, so searching logs for
        // MiniGameBean will not find this output.
        return "MiniGameInfo{" +
                "game_link='" + game_link + '\'' +
                ", gift_code='" + gift_code + '\'' +
                ", auto_pop=" + auto_pop +
                ", pop_time=" + pop_time +
                ", pop_content=" + pop_content +
                '}';
    }
}
