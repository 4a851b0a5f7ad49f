// Stand-in for Cling (not served here): what a bound UPnP service hands its clients.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/** The binder interface of {@link AndroidUpnpServiceImpl}. */
public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
