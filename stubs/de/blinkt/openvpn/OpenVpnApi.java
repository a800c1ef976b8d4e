// Stand-in for the OpenVPN library's starter: it checks the remote line and opens no tunnel.
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenVpnApi {
    public static void startVpn(Context context, String config, String user, String password) throws RemoteException {
        Matcher remote = Pattern.compile("(?m)^\\s*remote\\s+(\\S+)").matcher(config);
        if (!remote.find()) {
            throw new RemoteException("The config has no remote line");
        }
        Log.i("OpenVpnApi", "Starting VPN to " + remote.group(1));
    }
}
