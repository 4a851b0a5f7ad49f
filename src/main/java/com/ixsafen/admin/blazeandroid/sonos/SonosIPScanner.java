/*
 * Discovers speakers and bridges on the local network through cling's Android UPnP service.
 * initScan runs first to create the registry listener and address pattern, and startScanner then
 * binds the service. Once the service connects, the listener is registered, devices the registry
 * already knows are replayed to it, and a search is multicast. Every add-type event goes through
 * deviceAdded, which reports matching devices to SonosDeviceDiscoveryInterface. stopScanner
 * detaches and unbinds, and clear drops all references afterward.
 */
package com.ixsafen.admin.blazeandroid.sonos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.android.FixedAndroidLogHandler;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.seamless.util.logging.LoggingUtil;

/**
 * Discover the devices from the multicast service
 */
public class SonosIPScanner {
    private BrowseRegistryListener registryListener;
    SonosDeviceDiscoveryInterface sonosDeviceDiscoveryInterface;
    private Pattern pattern;
    private AndroidUpnpService upnpService;
    private String UUID;
    /**
     * Matches a dotted IPv4 address with each part from 0 to 255; with find() and no anchors, it
     * can sit anywhere inside a friendly name.
     */
    private static final String IPADDRESS_PATTERN =
            "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            upnpService = (AndroidUpnpService) service;
            Loggers.error("onServiceConnected===");
            // The listener is added before the replay and the search so that devices answering the
            // search are not missed. The loop covers devices the registry found before this bind.
            upnpService.getRegistry().addListener(registryListener);
            for (Device device : upnpService.getRegistry().getDevices()) {
                registryListener.deviceAdded(device);
                Loggers.error("onServiceConnected=== device"+device.getDetails().getFriendlyName());
            }
            // Sends a multicast search; answering devices reach the listener through
            // remoteDeviceAdded.
            upnpService.getControlPoint().search();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            upnpService = null;
        }
    };

    public SonosIPScanner(SonosDeviceDiscoveryInterface sonosDeviceDiscoveryInterface) {
        this.sonosDeviceDiscoveryInterface = sonosDeviceDiscoveryInterface;
    }

    public void initScan() {
        registryListener = new BrowseRegistryListener();
        pattern = Pattern.compile(IPADDRESS_PATTERN);
        LoggingUtil.resetRootHandler(
                new FixedAndroidLogHandler()
        );
    }

    public void startScanner(String UUID) {
        // BIND_AUTO_CREATE starts the service if needed, and scanning begins only when
        // onServiceConnected is called later.
        BOneApplication.getAppContext().bindService(
                new Intent(BOneApplication.getAppContext(), AndroidUpnpServiceImpl.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE
        );
    }

    public void removeListener() {
        if (upnpService != null)
            upnpService.getRegistry().removeListener(registryListener);
    }

    public void stopScanner() {
        removeListener();
        // clear sets serviceConnection to null, so stopScanner must be called before clear for the
        // unbind to happen.
        if (serviceConnection != null) {
            BOneApplication.getAppContext().unbindService(serviceConnection);
        }
    }

    public void clear() {
        upnpService = null;
        serviceConnection = null;
        registryListener = null;
        sonosDeviceDiscoveryInterface = null;
        pattern = null;
    }

    /**
     * Funnels cling's add events, discovery start included, into deviceAdded and its remove and
     * failure events into deviceRemoved. One device can therefore be reported more than once.
     */
    public class BrowseRegistryListener extends DefaultRegistryListener {

        @Override
        public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
            deviceAdded(device);
        }

        @Override
        public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {
            deviceRemoved(device);
        }

        @Override
        public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
            deviceAdded(device);
        }

        @Override
        public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
            deviceRemoved(device);
        }

        @Override
        public void localDeviceAdded(Registry registry, LocalDevice device) {
            deviceAdded(device);
        }

        @Override
        public void localDeviceRemoved(Registry registry, LocalDevice device) {
            deviceRemoved(device);
        }

        public void deviceAdded(final Device device) {
            Loggers.error("debugDevices"+device);
            String fname = device.getDetails().getFriendlyName();
            Matcher matcher = pattern.matcher(fname);
           // A speaker needs both an IPv4 address in its friendly name and a manufacturer that
           // contains the tested name once lowercased. The first address found in the name becomes
           // the device IP.
           if (matcher.find() && device.getDetails().getManufacturerDetails().getManufacturer().toLowerCase().contains("sonos")) {
                String ipAddress = matcher.group(0);
                    SonosDeviceInfo info = new SonosDeviceInfo(device);
                    info.setDeviceIP(ipAddress);
                    // The room name is the friendly name of the second embedded device, so at
                    // least two embedded devices are expected.
                    info.setRoomName(device.getEmbeddedDevices()[1].getDetails().getFriendlyName());//friendlyname
                    info.setDeviceName(device.getDetails().getModelDetails().getModelName());//modelname
                    sonosDeviceDiscoveryInterface.onDeviceDiscovered(info);
            }else if(device.getDetails().getFriendlyName().contains("Philips hue")){
               // The bridge address is the text inside the parentheses. For a name ending in
               // (a.b.c.d), splitting on ( gives a.b.c.d) and splitting that on ) leaves a.b.c.d,
               // so the name must contain (.
               String brname=device.getDetails().getFriendlyName().split("\\(")[1];
               String[] br=brname.split("\\)");
               Loggers.error("debug hue"+br[0]);
               BridgeModel bridgeModel=new BridgeModel();
               bridgeModel.setInternalipaddress(br[0]);
                // The serial number fills both the bridge id and its MAC address.
                bridgeModel.setId(device.getDetails().getSerialNumber());
                bridgeModel.setMacaddress(device.getDetails().getSerialNumber());
               sonosDeviceDiscoveryInterface.onPhilipsDeviceDescovey(bridgeModel);
           }
        }

        public void deviceRemoved(Device device) {

        }
    }
}
