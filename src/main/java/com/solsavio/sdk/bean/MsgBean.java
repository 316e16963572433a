/*
 * Wraps a String ret code and a list of DataBean entries. Both can be filled by the two-argument
 * constructor, or by the setters after the no-argument constructor.
 */
package com.solsavio.sdk.bean;

import java.util.List;

public class MsgBean
{

    /**
     * ret is a String here, so checking it means using equals, not ==. It is null until set.
     */
    private String ret;
    private List<DataBean> data;

    public MsgBean()
    {
    }


    public MsgBean(String ret, List<DataBean> data)
    {
        this.ret = ret;
        this.data = data;
    }


    public List<DataBean> getData()
    {
        return data;
    }

    public String getRet()
    {
        return ret;
    }

    public void setData(List<DataBean> data)
    {
        this.data = data;
    }

    public void setRet(String ret)
    {
        this.ret = ret;
    }

    @Override
    public String toString()
    {
        // The label printed is "MsgFragmentJBean", and the list prints through its own toString.
        return "MsgFragmentJBean [ret=" + ret + ", data=" + data + "]";
    }


}
