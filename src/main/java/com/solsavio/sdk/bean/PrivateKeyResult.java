/*
 * Carries an int ret and two strings, pri_k and pri_k2, each set and read on its own through plain
 * accessors. There is no toString override, so logging shows the default Object form.
 */
package com.solsavio.sdk.bean;

public class PrivateKeyResult
{
    private int ret;
    private String pri_k;
    private String pri_k2;

    public String getPri_k()
    {
        return pri_k;
    }

    public String getPri_k2()
    {
        return pri_k2;
    }

    public int getRet()
    {
        return ret;
    }

    public void setPri_k(String pri_k)
    {
        this.pri_k = pri_k;
    }

    public void setPri_k2(String pri_k2)
    {
        this.pri_k2 = pri_k2;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }
}
