/*
 * Collects a user name, role id, role name and server name through setters that each assign one
 * field and return the same instance, so the calls can be chained in one expression.
 */
package com.solsavio.sdk.bean;

public class KfBean
{
    //用户名
    String userName;
    //角色id
    String roleId;
    //角色名
    String roleName;
    //服务器
    String serverName;

    public String getRoleId()
    {
        return roleId;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public String getServerName()
    {
        return serverName;
    }

    public String getUserName()
    {
        return userName;
    }

    /**
     * Returns this rather than a copy, so every call in a chain changes one shared object.
     */
    public KfBean roleId(String roleId)
    {
        this.roleId = roleId;
        return this;
    }

    public KfBean roleName(String roleName)
    {
        this.roleName = roleName;
        return this;
    }

    public KfBean serverName(String serverName)
    {
        this.serverName = serverName;
        return this;
    }

    @Override
    public String toString()
    {
        return "KfBean{" +
                "userName='" + userName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverName='" + serverName + '\'' +
                '}';
    }

    public KfBean userName(String userName)
    {
        this.userName = userName;
        return this;
    }
}
