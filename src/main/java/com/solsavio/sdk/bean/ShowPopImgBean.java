/*
 * Holds an int ret, an int show value and an image string. They are set through the three-argument
 * constructor or the setters, and read back unchanged.
 */
package com.solsavio.sdk.bean;

public class ShowPopImgBean
{


    /**
     * ret : 1
     * show : 1
     * img : http://img.example/uploads/pic/sample.png
     */

    private int ret;
    /**
     * show is a plain int with no range check, and it starts at 0 when the no-argument constructor
     * is used.
     */
    private int show;
    private String img;

    public ShowPopImgBean()
    {
    }

    public ShowPopImgBean(int ret, int show, String img)
    {
        this.ret = ret;
        this.show = show;
        this.img = img;
    }

    public String getImg()
    {
        return img;
    }

    public int getRet()
    {
        return ret;
    }

    public int getShow()
    {
        return show;
    }

    public void setImg(String img)
    {
        this.img = img;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public void setShow(int show)
    {
        this.show = show;
    }

    @Override
    public String toString()
    {
        // The printed label is "ShowPopImgData", not the class name, and img prints unquoted, or
        // as null if unset.
        return "ShowPopImgData [ret=" + ret + ", show=" + show + ", img=" + img + "]";
    }


}
