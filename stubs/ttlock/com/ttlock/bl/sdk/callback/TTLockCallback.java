// Stand-in for the TTLock BLE SDK (not served here): the events a lock reports back to the app,
// one method per event, each with the lock it concerns and the outcome.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

/** Receives scan, connection and command results from TTLockAPI. */
public interface TTLockCallback {
    void onFoundDevice(ExtendedBluetoothDevice device);
    void onDeviceConnected(ExtendedBluetoothDevice device);
    void onDeviceDisconnected(ExtendedBluetoothDevice device);
    void onAddAdministrator(ExtendedBluetoothDevice device, String lockVersion, String adminPs, String unlockKey, String adminKeyboardPwd, String deletePwd, String pwdInfo, long timestamp, String aesKeystr, int specialValue, String nbCardNumber, String hardwareRevision, String firmwareRevision, Error error);
    void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String adminKeyboardPassword, Error error);
    void onSetDeletePassword(ExtendedBluetoothDevice device, String deletePassword, Error error);
    void onUnlock(ExtendedBluetoothDevice device, int uniqueid, int electricQuantity, long uniqueSN, Error error);
    void onSetLockTime(ExtendedBluetoothDevice device, Error error);
    void onAddICCard(ExtendedBluetoothDevice device, int i, int i1, long l, Error error);
    void onResetKeyboardPassword(ExtendedBluetoothDevice device, String keyboardPassword, long uniqueid, Error error);
    void onDeleteICCard(ExtendedBluetoothDevice device, int i, long l, Error error);
    void onEnterDFUMode(ExtendedBluetoothDevice device, Error error);
    void onResetLock(ExtendedBluetoothDevice device, Error error);
    void onResetEKey(ExtendedBluetoothDevice device, int i, Error error);
    void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType, int protocolVersion, int scene, int groupId, int orgId, Error error);
    void onAddKeyboardPassword(ExtendedBluetoothDevice device, int specialValue, String keyboardPassword, long startDate, long endDate, Error error);
    void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error);
    void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int specialValue, String deletePassword, Error error);
    void onGetOperateLog(ExtendedBluetoothDevice device, String log, Error error);
    void onModifyAutoLockTime(ExtendedBluetoothDevice device, int specialValue, int seconds, Error error);
    void onSearchAutoLockTime(ExtendedBluetoothDevice device, int specialValue, int seconds, int min, int max, Error error);
    void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device, int value, long l, long l1, long l2, Error error);
    void onAddFingerPrint(ExtendedBluetoothDevice device, int value, int i, long l, int i1, Error error);
    void onAddFingerPrint(ExtendedBluetoothDevice device, int value, int i, long l, Error error);
    void onClearICCard(ExtendedBluetoothDevice device, int value, Error error);
    void onSetLockName(ExtendedBluetoothDevice device, String newLockName, Error error);
    void onSearchICCard(ExtendedBluetoothDevice device, int i, String s, Error error);
    void onSearchFingerPrint(ExtendedBluetoothDevice device, int i, String s, Error error);
    void onLock(ExtendedBluetoothDevice device, int i, int i1, int i2, long l, Error error);
    void onFingerPrintCollection(ExtendedBluetoothDevice device, int i, Error error);
    void onFingerPrintCollection(ExtendedBluetoothDevice device, int i, int i1, int i2, Error error);
    void onSearchDeviceFeature(ExtendedBluetoothDevice device, int i, int i1, Error error);
    void onClearFingerPrint(ExtendedBluetoothDevice device, int i, Error error);
    void onSearchPasscode(ExtendedBluetoothDevice device, String passcodes, Error error);
    void onRecoveryData(ExtendedBluetoothDevice device, int type, Error error);
    void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int i, Error error);
    void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int maxNum, Error error);
    void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int value, String s, String s1, Error error);
    void onSearchPasscodeParam(ExtendedBluetoothDevice device, int type, String password, long timestamp, Error error);
    void onSetWristbandKeyRssi(Error error);
    void onScreenPasscodeOperate(ExtendedBluetoothDevice device, int i, int i1, Error error);
    void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int type, Error error);
    void onModifyICCardPeriod(ExtendedBluetoothDevice device, int i, long l, long l1, long l2, Error error);
    void onGetLockSwitchState(ExtendedBluetoothDevice device, int i, int i1, Error error);
    void onGetLockTime(ExtendedBluetoothDevice device, long currentSystemTime, Error error);
    void onReadDeviceInfo(ExtendedBluetoothDevice device, String s, String s1, String s2, String s3, String s4);
    void onSetWristbandKeyToDev(Error error);
}
