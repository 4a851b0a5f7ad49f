/*
 * Runs Bluetooth door-lock operations for the screens that extend this activity, using the TTLock
 * SDK. The static bleSession records which operation is pending. The scan callback picks which
 * found device to connect to, the connect callback sends the SDK command for that operation, and
 * each result callback passes the outcome to the current screen by checking the class of mContext.
 * onStart builds a fresh TTLockAPI bound to the shared callback, and onResume loads lockOpenId
 * from preferences. Before an operation, localKey, lockOpenId and accessToken must already hold
 * the lock's credentials. For a newly added administrator, the Key is registered with the server
 * in the background and then handed to lockListner.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.TTlockResponceServices;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.Key;
import com.ttlock.bl.sdk.api.TTLockAPI;
import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends FontActivity{

    /**
     * Receives a Key twice during an add-admin flow: once when the device connects and again after
     * the server accepts registration. Both calls use it without a null check, so setLockListner
     * must be called before that flow starts.
     */
    public LockListner lockListner;
    /**
     * Request code sent by requestPermission and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_REQ_CODE = 1;
    private Handler handler = new Handler();

    /**
     * The callbacks test the class of this context to decide which screen receives a result.
     * Several callbacks cast it without an instanceof check, so those operations expect it to be
     * that exact screen type.
     */
    public Context mContext;
    /**
     * Credentials for the target lock (version, admin password, unlock key, flag position, AES
     * key, timezone offset), passed to every SDK command. The scan callback connects for a session
     * operation only when this is non-null.
     */
    public Key localKey;
    /**
     * Lock open id passed to most SDK commands. onResume loads it from preferences, with 0 when
     * the key is absent.
     */
    public Integer lockOpenId;
    public MessageProgressDialog messageProgressDialog;
    /**
     * Copied into the Key built after a successful administrator add, so the server registration
     * carries it.
     */
    public String accessToken;

    /**
     * Static, so every instance shares one SDK object. Each onStart replaces it, so SDK events go
     * to the callback of the most recently started activity.
     */
    public static TTLockAPI mTTLockAPI;

    /**
     * Static session shared by all screens. It holds the pending operation, target MAC, password,
     * time window and auto-lock time. It starts as UNLOCK and is reset to CLICK_UNLOCK on every
     * disconnect.
     */
    public static BleSession bleSession = BleSession.getInstance(Operation.UNLOCK, null, 5);

    final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();//store local Bluetooth


    //region tt Callbacks Start
    private TTLockCallback mTTLockCallback = new TTLockCallback() {

        @Override
        public void onFoundDevice(ExtendedBluetoothDevice ExtendbleDevice) {
            Loggers.error("ttBoneLock :: Found" + ExtendbleDevice.isSettingMode());
            // Every found device is broadcast under this action with the extra key "DEVICE",
            // whether or not it is later connected.
            broadcastUpdate("bbf07cc9-c4bb-432d-a1a6-0b585f2d60de", "DEVICE", ExtendbleDevice);
            // A lock in setting mode, seen while the add screen is current, switches the session
            // to ADD_ADMIN and connects, so onDeviceConnected adds the administrator.
            if(ExtendbleDevice.isSettingMode()){
             if( mContext instanceof TTLockAddActivity){
                 bleSession.setOperation(Operation.ADD_ADMIN);
                 mTTLockAPI.connect(ExtendbleDevice);
             }
            }
            // The switch has no case for ADD_ADMIN, so a device connected just above is not
            // connected a second time. CLICK_UNLOCK also has no case, so it never triggers a
            // connect from a scan.
            if (localKey != null && bleSession.getOperation() != null)
                switch (bleSession.getOperation()) {
                    case UNLOCK:
                            // For UNLOCK, any found device whose isTouch flag is set is connected,
                            // without comparing its MAC.
                            if(ExtendbleDevice.isTouch()) {
                                mTTLockAPI.connect(ExtendbleDevice);
                            }
                        break;
                    case SET_ADMIN_KEYBOARD_PASSWORD:
                    case SET_DELETE_PASSWORD:
                    case SET_LOCK_TIME:
                    case RESET_KEYBOARD_PASSWORD:
                    case RESET_EKEY:
                    case RESET_LOCK:
                    case AUTO_LOCK:
                    case GET_LOCK_TIME:
                    case LOCKCAR_UP:
                    case GET_OPERATE_LOG:
                            // For the management operations, only the device whose address equals
                            // the session's lockmac is connected. For example, if lockmac is
                            // "AA:BB:CC:DD:EE:FF", other locks in range are ignored.
                            if (ExtendbleDevice.getAddress().equals(bleSession.getLockmac())) {
                                mTTLockAPI.connect(ExtendbleDevice);
                            }
                        break;
                }
        }

        @Override
        public void onDeviceConnected(ExtendedBluetoothDevice ttLockdevice) {
            Loggers.error("ttBoneLock :: Connected" + System.currentTimeMillis());
            // The command sent on connect depends on the session operation. UNLOCK, RESET_EKEY and
            // GET_LOCK_TIME have no case, so a connection for them sends nothing. Results arrive
            // in the matching on... callback below.
            switch (bleSession.getOperation()) {
                case CLICK_UNLOCK:
                    // Admin unlock uses the current time as the operation timestamp. The outcome
                    // arrives in onUnlock.
                    mTTLockAPI.unlockByAdministrator(ttLockdevice, lockOpenId, localKey.getLockVersion(),
                            localKey.getAdminPs(), localKey.getUnlockKey(), localKey.getLockFlagPos(),
                            System.currentTimeMillis(), localKey.getAesKeystr(), localKey.getTimezoneRawOffset());

                    break;
                case LOCKCAR_UP:
                    // The lock command also passes the key's start and end dates. The outcome
                    // arrives in onLock.
                    mTTLockAPI.lock(ttLockdevice, lockOpenId, localKey.getLockVersion(),
                            localKey.getStartDate(), localKey.getEndDate(), localKey.getUnlockKey(),
                            localKey.getLockFlagPos(), System.currentTimeMillis(), localKey.getAesKeystr()
                            , localKey.getTimezoneRawOffset());
                    break;
                case SET_LOCK_TIME:
                    // Connecting for SET_LOCK_TIME sends no command.
                    break;
                case AUTO_LOCK:

                    // The auto-lock delay comes from bleSession.gettime(). The outcome arrives in
                    // onModifyAutoLockTime.
                    mTTLockAPI.modifyAutoLockTime(ttLockdevice, lockOpenId, localKey.getLockVersion(), localKey.getAdminPs(),
                            localKey.getUnlockKey(), localKey.getLockFlagPos(), bleSession.gettime(), localKey.getAesKeystr());
                    break;
                case GET_OPERATE_LOG:
                    // Reading the log needs only the lock version, AES key and timezone offset,
                    // not the admin credentials.
                    mTTLockAPI.getOperateLog(ttLockdevice, localKey.getLockVersion(), localKey.getAesKeystr(), localKey.getTimezoneRawOffset());
                    break;
                case RESET_LOCK:
                    mTTLockAPI.resetLock(ttLockdevice, lockOpenId, localKey.getLockVersion(), localKey.getAdminPs(),
                            localKey.getUnlockKey(), localKey.getLockFlagPos(), localKey.getAesKeystr());
                    break;
                case RESET_KEYBOARD_PASSWORD:
                    mTTLockAPI.resetKeyboardPassword(ttLockdevice, lockOpenId, localKey.getLockVersion(),
                            localKey.getAdminPs(), localKey.getUnlockKey(), localKey.getLockFlagPos(),
                            localKey.getAesKeystr());
                    break;
                case SET_ADMIN_KEYBOARD_PASSWORD:
                    // Adds a period passcode using the password and start/end times stored in the
                    // session. The outcome arrives in onAddKeyboardPassword.
                    mTTLockAPI.addPeriodKeyboardPassword(ttLockdevice, lockOpenId, localKey.getLockVersion(),
                            localKey.getAdminPs(), localKey.getUnlockKey(), localKey.getLockFlagPos(), bleSession.getPassword(),
                            bleSession.getStartTime(), bleSession.getEndTime(), localKey.getAesKeystr(),
                            localKey.getTimezoneRawOffset());

                    break;
                case SET_DELETE_PASSWORD:
                    // Deletes the passcode held in bleSession.getPassword(). The outcome arrives
                    // in onDeleteOneKeyboardPassword.
                    mTTLockAPI.deleteOneKeyboardPassword(ttLockdevice, lockOpenId, localKey.getLockVersion(), localKey.getAdminPs(),
                            localKey.getUnlockKey(), localKey.getLockFlagPos(), 0, bleSession.getPassword(), localKey.getAesKeystr());
                    break;
                case ADD_ADMIN:
                   Key key = new Key();
                   // The listener first gets an empty Key before addAdministrator runs. The filled
                   // Key follows from onAddAdministrator only after the server accepts it.
                   lockListner.onKeySuccess(key);

                    mTTLockAPI.addAdministrator(ttLockdevice);
                    break;
            }
        }

        @Override
        public void onDeviceDisconnected(ExtendedBluetoothDevice ttLockdevice) {

            Loggers.error(" tt BoneLock :: Disconnected" + System.currentTimeMillis());
            // Each matching screen is told to cancel its progress for the operation that was in
            // flight. That value must be read before the reset below.
            if (mContext instanceof BoneLockStatusActivity) {
                ((BoneLockStatusActivity) mContext).OnCancelProgress(bleSession.getOperation());
            }
            if (mContext instanceof BoneLockHistoryActivity) {
                ((BoneLockHistoryActivity) mContext).OnCancelProgress(bleSession.getOperation());
            }
            if (mContext instanceof BoneShowPasswordActivity) {
                ((BoneShowPasswordActivity) mContext).OnCancelProgress(bleSession.getOperation());
            }
            if (mContext instanceof BoneAutolockActivity) {
                ((BoneAutolockActivity) mContext).OnCancelProgress(bleSession.getOperation());
            }
            // After any disconnect the session falls back to CLICK_UNLOCK, so a later connect with
            // no operation set performs an admin unlock.
            bleSession.setOperation(Operation.CLICK_UNLOCK);

        }

        @Override
        public void onAddAdministrator(ExtendedBluetoothDevice ttLockdevice, final String lockVersion, final String adminPs, final String unlockKey,
                                       final String adminKeyboardPwd, String deletePwd, String pwdInfo, final long timestamp,
                                       final String aesKeystr, final int specialValue, String nbCardNumber, final String hardwareRevision,
                                       final String firmwareRevision, Error error) {

            // Logs the result, the lock version and the battery level the lock reports.
            Loggers.error("ttLock:" + error + ",lockVersion--->" + lockVersion + "电量------>" + ttLockdevice.getBatteryCapacity());
            if (error == Error.SUCCESS) {
                // On success, a Key is built from the values the lock returned during pairing,
                // plus accessToken.
                final Key key = new Key();
                key.setAccessToken(accessToken);
                key.setAdmin(true);
                key.setLockVersion(lockVersion);
                key.setLockName(ttLockdevice.getName());
                key.setLockMac(ttLockdevice.getAddress());
                key.setAdminPs(adminPs);
                key.setUnlockKey(unlockKey);
                key.setAdminKeyboardPwd(adminKeyboardPwd);
                key.setDeletePwd(deletePwd);
                key.setPwdInfo(pwdInfo);
                key.setTimestamp(timestamp);
                key.setAesKeystr(aesKeystr);
                key.setSpecialValue(specialValue);

                TimeZone tz = TimeZone.getDefault();
                // getOffset(now) includes daylight saving, unlike getRawOffset. In a UTC+5:30 zone
                // this gives 5.5 × 3,600,000 = 19,800,000 ms.
                int timezoneRawOffset = tz.getOffset(System.currentTimeMillis());
                key.setTimezoneRawOffset(timezoneRawOffset);
                key.setModelNumber(nbCardNumber);
                key.setHardwareRevision(hardwareRevision);
                key.setFirmwareRevision(firmwareRevision);


                // Registration is a network call, so it runs on a worker thread. The boolean
                // result then drives the toast on the main thread.
                new AsyncTask<Void, String, Boolean>() {

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        String jsonResult = null;
                        Boolean bsuccess = false;

                        jsonResult = TTlockResponceServices.lockInit(key);
                        try {
                            JSONObject json = new JSONObject(jsonResult);
                            //处理返回的数据
                            String description;
                            // A response containing "errcode" counts as a failure: bsuccess stays
                            // false, and onPostExecute shows the failure toast.
                            if (json.has("errcode")) {
                                description = json.getString("description");
                            } else {

                                // The server-assigned lockId and keyId are stored on the Key
                                // before it is handed on. The listener is called here on the
                                // worker thread, so it must not touch views directly.
                                key.setLockId(json.getInt("lockId"));
                                key.setKeyId(json.getInt("keyId"));
                                Loggers.error("  tt BoneLock setStatus Responce" + jsonResult);
                                lockListner.onKeySuccess(key);
                                bsuccess = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return bsuccess;

                    }

                    @Override
                    protected void onPostExecute(Boolean success) {
                        if (!success) {
                            Toast.makeText(mContext, "Lock registration failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
            } else {
                // If pairing itself fails, the SDK's own error message is shown instead of
                // contacting the server.
                String ErrorMassage = error.getErrorMsg();
                Toast.makeText(mContext, ErrorMassage, Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice ttLockdevice,
                                               String adminKeyboardPassword, Error error) {

            // The timed-password screen receives the result name as a string, for example
            // "SUCCESS".
            Loggers.error("ttlockOnsetAdminKeyboardPass" + error);
            ((BoneLockTimedActivity) mContext).OnResponceSuccess(error.toString());
        }

        @Override
        public void onSetDeletePassword(ExtendedBluetoothDevice ttLockdevice, String deletePassword, Error error) {
            Loggers.error("onSetDeletePassword" + error);
            ((BoneShowPasswordActivity) mContext).OnResponceSuccess(error.toString());
        }

        @Override
        public void onUnlock(ExtendedBluetoothDevice ttLockdevice, int uniqueid, int electricQuantity,
                             long uniqueSN, Error error) {
            // Passes 0 as the state flag, while onLock passes 1, so the status screen can tell
            // unlock and lock results apart.
            Loggers.error("ttLockUnlockSuccess" + error);
            ((BoneLockStatusActivity) mContext).OnResponceSuccess(error.toString(), 0, bleSession.getOperation());
        }

        @Override
        public void onSetLockTime(ExtendedBluetoothDevice ttLockdevice, Error error) {
            // Lock-time results are forwarded only when the auto-lock screen is current.
            if (mContext instanceof BoneAutolockActivity) {
                ((BoneAutolockActivity) mContext).OnResponceSuccess(error.toString());
            }
            Loggers.error("ttsetlock Time" + error);
        }


        // Handlers with empty bodies drop their events without telling any screen.
        @Override
        public void onAddICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, long l, Error error) {

        }

        @Override
        public void onResetKeyboardPassword(ExtendedBluetoothDevice ttLockdevice, String keyboardPassword, long uniqueid, Error error) {
            // On success, the new passcode data and its timestamp replace the values in localKey,
            // keeping later commands in step with the lock.
            if (error.toString().equals("SUCCESS")) {
                localKey.setPwdInfo(keyboardPassword);
                localKey.setTimestamp(uniqueid);
            }
            if(mContext instanceof BoneLockPinSharingActivity){
                ((BoneLockPinSharingActivity)mContext).OnResponceSuccess(error.toString());
            }

            Loggers.error("ttLockResetkeyboardpassword" + error + "," + uniqueid);
        }


        @Override
        public void onDeleteICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int i, long l, Error error) {

        }
    @Override
        public void onEnterDFUMode(ExtendedBluetoothDevice extendedBluetoothDevice, Error error) {

        }

        @Override
        public void onResetLock(ExtendedBluetoothDevice ttLockdevice, Error error) {
            // A reset-lock result is forwarded only to the history screen.
            if (mContext instanceof BoneLockHistoryActivity) {
                ((BoneLockHistoryActivity) mContext).OnResponceSuccess(error.toString());
            }
            Loggers.error("ttLockReset" + error);
        }

        @Override
        public void onResetEKey(ExtendedBluetoothDevice ttLockdevice, int i, Error error) {

        }

        @Override
        public void onGetLockVersion(ExtendedBluetoothDevice ttLockdevice, int protocolType, int protocolVersion, int scene, int groupId, int orgId, Error error) {

        }

        @Override
        public void onAddKeyboardPassword(ExtendedBluetoothDevice ttLockdevice, int specialValue, String keyboardPassword, long startDate, long endDate, Error error) {
            // The timed-password screen receives the result of the add-passcode command sent on
            // connect.
            Loggers.error("ttlockOnsetAdminKeyboardPass" + error + "," + "," + startDate + endDate);
            ((BoneLockTimedActivity) mContext).OnResponceSuccess(error.toString());
        }

        @Override
        public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice ttLockdevice, Error error) {

        }

        @Override
        public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice ttLockdevice, int specialValue, String deletePassword, Error error) {
            // Passes the result of the single-passcode delete to the password screen.
            Loggers.error("onDeleteOneKeyboardPassword" + error);
            ((BoneShowPasswordActivity) mContext).OnResponceSuccess(error.toString());
        }

        @Override
        public void onGetOperateLog(ExtendedBluetoothDevice ttLockdevice, String log, Error error) {
            Loggers.error("ttlockoperateLog" + error + "," + "," + log);
            // Unlike the other results, the log result passes the Error object itself together
            // with the raw log string.
            if (mContext instanceof BoneLockStatusActivity) {
                ((BoneLockStatusActivity) mContext).OnResponceSuccesslog(error, log);
            }
        }

        @Override
        public void onModifyAutoLockTime(ExtendedBluetoothDevice ttLockdevice, int specialValue, int seconds, Error error) {
            // Auto-lock changes report back to the auto-lock screen, the same as lock-time
            // results.
            if (mContext instanceof BoneAutolockActivity) {
                ((BoneAutolockActivity) mContext).OnResponceSuccess(error.toString());
            }
            Loggers.error("ttModifiedlock Time" + error);
        }

        // Empty handler: auto-lock search results are ignored.
        @Override
        public void onSearchAutoLockTime(ExtendedBluetoothDevice ttLockdevice, int specialValue, int seconds, int min, int max, Error error) {

        }

        @Override
        public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice ttLockdevice, int extendedBluetoothDevice, long l, long l1, long l2, Error error) {

        }

        @Override
        public void onAddFingerPrint(ExtendedBluetoothDevice ttLockdevice, int extendedBluetoothDevice, int i, long l, int i1, Error error) {

        }

        @Override
        public void onAddFingerPrint(ExtendedBluetoothDevice ttLockdevice, int extendedBluetoothDevice, int i, long l, Error error) {

        }

        @Override
        public void onClearICCard(ExtendedBluetoothDevice ttLockdevice, int extendedBluetoothDevice, Error error) {

        }

        @Override
        public void onSetLockName(ExtendedBluetoothDevice ttLockdevice, String newLockName, Error error) {

        }

        @Override
        public void onSearchICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, Error error) {

        }

        @Override
        public void onSearchFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, Error error) {

        }

        @Override
        public void onLock(ExtendedBluetoothDevice ttLockdevice, int i, int i1, int i2, long l, Error error) {


            // Passes 1 as the state flag to mark a lock result rather than an unlock.
            Loggers.error("tt Lock successs" + error);
            ((BoneLockStatusActivity) mContext).OnResponceSuccess(error.toString(), 1, bleSession.getOperation());
        }

        @Override
        public void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, Error error) {

        }

        @Override
        public void onSearchDeviceFeature(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

        }

        @Override
        public void onClearFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onSearchPasscode(ExtendedBluetoothDevice ttLockdevice, String passcodes, Error error) {

        }

        @Override
        public void onRecoveryData(ExtendedBluetoothDevice ttLockdevice, int type, Error error) {

        }

        @Override
        public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice ttLockdevice, int maxNum, Error error) {

        }

        @Override
        public void onModifyKeyboardPassword(ExtendedBluetoothDevice ttLockdevice, int extendedBluetoothDevice, String s, String s1, Error error) {

        }

        @Override
        public void onSearchPasscodeParam(ExtendedBluetoothDevice ttLockdevice, int type, String password, long timestamp, Error error) {

        }

        @Override
        public void onSetWristbandKeyRssi(Error error) {

        }

        @Override
        public void onScreenPasscodeOperate(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

        }

        @Override
        public void onSetWristbandKeyToLock(ExtendedBluetoothDevice ttLockdevice, int type, Error error) {

        }

        @Override
        public void onModifyICCardPeriod(ExtendedBluetoothDevice extendedBluetoothDevice, int i, long l, long l1, long l2, Error error) {

        }

        @Override
        public void onGetLockSwitchState(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

        }

        @Override
        public void onGetLockTime(ExtendedBluetoothDevice ttLockdevice, long currentSystemTime, Error error) {

        }

        @Override
        public void onReadDeviceInfo(ExtendedBluetoothDevice ttLockdevice, String s, String s1, String s2, String s3, String s4) {

        }

        @Override
        public void onSetWristbandKeyToDev(Error error) {

        }


    };
    //endregion

    public void setLockListner(LockListner lockCall) {
        // Must be set before an add-admin flow starts, since both Key hand-offs use this listener.
        this.lockListner = lockCall;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // mContext starts as the application context. The callbacks send results to a screen only
        // when its class matches.
        mContext = BOneApplication.getInstance().getApplicationContext();
    }


    @Override
    protected void onStart() {
        // A new SDK object is built on every start, so it must exist before any scan or command in
        // this activity.
        super.onStart();
                //init ttlockAPI
                initTTLock();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so a value saved elsewhere takes effect the next time this
        // screen is shown.
        lockOpenId = sharedPreferences.getInt("boneLockopenid",0);
    }

    private void initTTLock(){

        Loggers.error("create TTLockAPI");
        // The SDK gets mContext and the shared callback object, so every SDK event goes through
        // mTTLockCallback.
        mTTLockAPI = new TTLockAPI(mContext, mTTLockCallback);

    }

    /**
     * Requests the permission if it is not granted yet.
     *
     * @param permission
     * @return true if the permission is already granted
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestPermission(String permission) {
        // Returns true only when the permission is already granted. If a rationale should be
        // shown, it returns false without asking. Otherwise it starts the system request and
        // returns false, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                BaseActivity.this, permission) !=
                PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, permission)) {
                // 用户首次拒绝申请权限之后会调用这里，常用的做法是给用户一个Toast或者Dialog提醒用户授权该权限的重要性
                return false;
            } else {
                requestPermissions(
                        new String[]{permission},
                        REQUEST_PERMISSION_REQ_CODE);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * check if permission is set open
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public Boolean checkPermission(){
        Boolean b = false;

        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // -1 and 0 are the values of PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED. Any
        // other value also leaves the result false.
        if (permissionCheck == -1) {
        Loggers.error(" tt Accesspermission  :: Denied");
        } else if (permissionCheck == 0) {
            // 有权限
            b = true;
        Loggers.error(" tt Accesspermission  :: Granted");
        }
        return b ;
    }

    /**
     * callback after ask for specific permition to activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_REQ_CODE) {
            // A Bluetooth scan starts only when the first requested permission was coarse location
            // and it was granted. Grants for other permissions through requestPermission have no
            // effect here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0])) {
                // 获得授权
                mTTLockAPI.startBTDeviceScan();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * The key is cast to String, so callers must pass a String key. A null key sends the broadcast
     * with no extras. The scan callback calls this with "DEVICE" and the found device.
     */
    private <K, V extends Parcelable> void broadcastUpdate(final String action, final K key, final V value) {
        final Intent intent = new Intent(action);
        if (key != null) {
            final Bundle args = new Bundle();
            args.putParcelable((String) key, value);
            intent.putExtras(args);
        }
        // The broadcast goes to every receiver registered for this action string.
        sendBroadcast(intent);
    }
}
