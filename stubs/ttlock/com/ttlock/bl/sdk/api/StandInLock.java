// Stand-in for a Bluetooth lock of the TTLock platform (a device, not rebuilt): a lock placed in
// range of this stand-in SDK, keeping what a lock keeps (its admin keys once added, locked or
// unlocked, keypad passcodes, auto-lock delay, operation log, battery) and checking the keys that
// each command carries. With no lock placed, a scan finds none.
package com.ttlock.bl.sdk.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/** One lock in Bluetooth range, by its address. */
public final class StandInLock {
    static final Map<String, StandInLock> IN_RANGE = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    public final String mac;
    public final String name;
    public int battery;
    public boolean locked = true;
    /** Auto-lock delay in seconds, 0 when off. */
    public int autoLockSeconds;
    /** Keypad passcodes written over Bluetooth: code to {start, end} in epoch ms. */
    public final Map<String, long[]> passcodes = new LinkedHashMap<>();
    String adminPs;
    String unlockKey;
    String aesKey;
    String pwdInfo;
    long pwdTimestamp;
    private JSONArray log = new JSONArray();

    private StandInLock(String mac, String name, int battery) {
        this.mac = mac;
        this.name = name;
        this.battery = battery;
    }

    /** Puts a factory-new lock (in setting mode, no admin) in range. */
    public static StandInLock place(String mac, String name, int battery) {
        StandInLock lock = new StandInLock(mac, name, battery);
        IN_RANGE.put(mac, lock);
        return lock;
    }

    /** Puts a lock in range that already has an admin, with the keys the admin holds. */
    public static StandInLock placePaired(String mac, String name, int battery, String adminPs, String unlockKey, String aesKey) {
        StandInLock lock = place(mac, name, battery);
        lock.adminPs = adminPs;
        lock.unlockKey = unlockKey;
        lock.aesKey = aesKey;
        return lock;
    }

    /** The lock goes out of Bluetooth range. */
    public void leaveRange() {
        IN_RANGE.remove(mac);
    }

    /** True while the lock has no admin: it advertises setting mode and accepts a new one. */
    public synchronized boolean inSettingMode() {
        return adminPs == null;
    }

    /** Someone types a code on the keypad: it opens while the code is valid, and the lock logs the try. */
    public synchronized boolean enterPasscode(String code) {
        long[] window = passcodes.get(code);
        long now = System.currentTimeMillis();
        boolean opens = window != null && (window[0] == 0 || window[0] <= now) && (window[1] == 0 || now <= window[1]);
        if (opens) locked = false;
        record(opens ? 4 : 5, code);
        return opens;
    }

    synchronized boolean admin(String adminPs, String unlockKey) {
        return this.adminPs != null && this.adminPs.equals(adminPs) && this.unlockKey.equals(unlockKey);
    }

    synchronized boolean user(String unlockKey, String aesKey) {
        return this.unlockKey != null && this.unlockKey.equals(unlockKey) && this.aesKey.equals(aesKey);
    }

    /** Takes a new admin: new keys, keypad codes info and time. */
    synchronized void addAdmin() {
        adminPs = code(10);
        unlockKey = code(10);
        aesKey = hex(16);
        pwdInfo = hex(32);
        pwdTimestamp = System.currentTimeMillis();
    }

    /** Back to factory state: no admin, no passcodes, auto-lock off, empty log. */
    synchronized void reset() {
        adminPs = unlockKey = aesKey = pwdInfo = null;
        passcodes.clear();
        autoLockSeconds = 0;
        log = new JSONArray();
    }

    /** Drops every keypad passcode and draws new codes info. */
    synchronized void resetPasscodes() {
        passcodes.clear();
        pwdInfo = hex(32);
        pwdTimestamp = System.currentTimeMillis();
    }

    /** Logs an operation: 1 unlock by the app, 2 lock by the app, 4 keypad open, 5 keypad code refused. */
    synchronized void record(int type, String password) {
        try {
            JSONObject entry = new JSONObject().put("recordType", type).put("operateDate", String.valueOf(System.currentTimeMillis()));
            if (password != null) entry.put("password", password);
            log.put(entry);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The records not read yet, which the lock then forgets. */
    synchronized String takeLog() {
        String out = log.toString();
        log = new JSONArray();
        return out;
    }

    private static String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    private static String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", RANDOM.nextInt(256)));
        return b.toString();
    }
}
