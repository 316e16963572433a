/*
 * Holds a list of LoginBean entries with an int ret and a source string, each stored and returned
 * unchanged by plain accessors.
 */
package com.solsavio.sdk.bean;

import java.util.List;

public class HistoryLoginResult
{
    private List<LoginBean> data;
    private int ret;
    private String source;

    public List<LoginBean> getData()
    {
        // Returns the stored list reference itself, or null if setData was never called.
        return data;
    }

    public int getRet()
    {
        return ret;
    }

    public String getSource()
    {
        return source;
    }

    public void setData(List<LoginBean> data)
    {
        this.data = data;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public void setSource(String source)
    {
        this.source = source;
    }
}
