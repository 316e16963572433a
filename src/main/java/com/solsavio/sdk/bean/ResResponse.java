/*
 * Bundles a MIME type, a character set and an InputStream that are given once to the constructor.
 * The class has only getters, so these values cannot be replaced afterward.
 */
package com.solsavio.sdk.bean;

import java.io.InputStream;

public class ResResponse
{
    private String mimeType;
    private String charSet;
    private InputStream input;

    public ResResponse(String mimeType, String charSet, InputStream input)
    {
        this.mimeType = mimeType;
        this.charSet = charSet;
        this.input = input;

    }

    public String getCharSet()
    {
        return charSet;
    }


    /**
     * Returns the same stream on every call, so once it is read it stays consumed for later
     * callers. This class never closes it.
     */
    public InputStream getInput()
    {
        return input;
    }


    public String getMime()
    {
        return mimeType;
    }

}
