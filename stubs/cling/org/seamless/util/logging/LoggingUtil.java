// Stand-in for seamless-util (not served here): replaces the handlers of the root java.util.logging
// logger.
package org.seamless.util.logging;

import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/** java.util.logging set-up helper. */
public class LoggingUtil {
    /** Removes every handler of the root logger and installs the given ones. */
    public static void resetRootHandler(Handler... handlers) {
        Logger root = LogManager.getLogManager().getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        for (Handler handler : handlers) {
            root.addHandler(handler);
        }
    }
}
