/*
 * Pairs an int ret with one nested ProtocolDataBean. getData returns that object by reference, and
 * it is null until setData runs.
 */
package com.solsavio.sdk.bean;

public class ProtocolBean
{
    private int ret;
    private ProtocolDataBean data;

    public ProtocolDataBean getData()
    {
        return data;
    }

    public int getRet()
    {
        return ret;
    }

    public void setData(ProtocolDataBean data)
    {
        this.data = data;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }


}
