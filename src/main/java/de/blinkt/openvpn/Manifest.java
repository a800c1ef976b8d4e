package de.blinkt.openvpn;

/**
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.securitymaster.vpn.permission.C2D_MESSAGE";
  }
}
