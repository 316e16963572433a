/*
 * Holds six string fields: three flash_auth values plus state, mobile_reg_state and
 * protocol_pre_state. Each has a getter and a setter that store and return it unchanged, with no
 * checks or parsing.
 */
package com.solsavio.sdk.bean;

public class ProtocolDataBean
{
    /**
     * Every field is a String, including the state fields. Checking a state therefore means
     * comparing text with equals, and an unset field is null rather than 0.
     */
    private String flash_auth_status;
    private String flash_auth_id;
    private String flash_auth_key;
    private String state;
    private String mobile_reg_state;
    private String protocol_pre_state;

    public String getFlash_auth_id()
    {
        return flash_auth_id;
    }

    public String getFlash_auth_key()
    {
        return flash_auth_key;
    }

    public String getFlash_auth_status()
    {
        return flash_auth_status;
    }

    public String getMobile_reg_state()
    {
        return mobile_reg_state;
    }

    public String getProtocol_pre_state()
    {
        return protocol_pre_state;
    }

    public String getState()
    {
        return state;
    }

    /**
     * The setters are independent of each other. Setting flash_auth_id does not touch
     * flash_auth_key or flash_auth_status, so callers must fill each one they need.
     */
    public void setFlash_auth_id(String flash_auth_id)
    {
        this.flash_auth_id = flash_auth_id;
    }

    public void setFlash_auth_key(String flash_auth_key)
    {
        this.flash_auth_key = flash_auth_key;
    }

    public void setFlash_auth_status(String flash_auth_status)
    {
        this.flash_auth_status = flash_auth_status;
    }

    public void setMobile_reg_state(String mobile_reg_state)
    {
        this.mobile_reg_state = mobile_reg_state;
    }

    public void setProtocol_pre_state(String protocol_pre_state)
    {
        this.protocol_pre_state = protocol_pre_state;
    }

    public void setState(String state)
    {
        this.state = state;
    }
}
