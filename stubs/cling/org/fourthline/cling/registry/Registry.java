// Stand-in for Cling (not served here): the devices found so far, keyed by UDN; listeners hear of
// each new one on the main thread.
package org.fourthline.cling.registry;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Known UPnP devices and the listeners told about them. */
public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /** Stores a device; a UDN not seen before is reported to the listeners. */
    public void addDevice(final RemoteDevice device) {
        synchronized (this) {
            if (devices.put(device.getIdentity().getUdn(), device) != null) {
                return;
            }
        }
        handler.post(() -> {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceAdded(this, device);
            }
        });
    }
}
