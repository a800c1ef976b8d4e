/*
 * Holds one server entry: a display name and the file string that ServersAdapter passes to
 * OpenVpnApi.startVpn.
 */
package com.ixrotra.vpn;

public class ServerModel {
    String serverName,serverFile;


    // constructor
    public ServerModel(String server_name, String server_file)
    {
        this.serverName = server_name;
        this.serverFile = server_file;
    }

    // getters
    public String getServerName()
    {
        return serverName;
    }

    public String getServerFile()
    {
        return serverFile;
    }

    // setter
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerFile(String serverFile) {
        this.serverFile = serverFile;
    }
}
