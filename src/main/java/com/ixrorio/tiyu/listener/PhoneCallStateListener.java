/*
 * Passes telephony call-state changes to a registered PhoneCallCallback. The idle, off-hook and
 * ringing states become onIdle, onOffhook and onIncomingCall, the last one with the number.
 * Afterwards PhoneStateListener's own handling runs.
 */
package com.ixrorio.tiyu.listener;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneCallStateListener extends PhoneStateListener {

    protected PhoneCallCallback callListener;

    /**
     * Must be set before call states arrive, because each handled state calls it without a null
     * check.
     */
    public void setCallListener(PhoneCallCallback callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.e("PhoneCallListener", "onCallStateChanged...");
        // Any other state value is logged at entry but not forwarded. In every case the superclass
        // method runs afterwards.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: {
                Log.e("PhoneCallListener", "电话挂断...");
                callListener.onIdle();
                break;
            }
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                Log.e("PhoneCallListener", "正在通话...");
                callListener.onOffhook();
                break;
            }
            case TelephonyManager.CALL_STATE_RINGING: {
                Log.e("PhoneCallListener", "电话响铃" +
                        " 来电号码：" + incomingNumber);
                callListener.onIncomingCall(incomingNumber);
                break;
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }

    public interface PhoneCallCallback {
        void onIncomingCall(String phoneNumber);
        void onOffhook();
        void onIdle();
    }
}
