// Stand-in for the Paper server API: reaches the one running server.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }
}
