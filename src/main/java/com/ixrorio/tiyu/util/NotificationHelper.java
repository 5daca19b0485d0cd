/*
 * Phone-side helpers for call and contact features. They answer a ringing call, queue an
 * "answered" command to the GTS5 watch through TaskQueue, and read contacts as PhoneDto entries.
 * Each one checks its permission at runtime and returns quietly when it is missing.
 */
package com.ixrorio.tiyu.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calrano.bluetoothsdk.data.CallControlType;
import com.ixrorio.tiyu.bean.PhoneDto;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.taskqueue.TaskQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 来电与通讯录帮助类
 */
public class NotificationHelper {

    private static final String TAG = "NotificationHelper";

    /**
     * 接听手机上正在响铃的来电（API 26 及以上，需要 ANSWER_PHONE_CALLS 权限）
     */
    @SuppressLint("MissingPermission")
    public static void answerCall(Context context) {
        // TelecomManager.acceptRingingCall exists from API 26, so older systems and a null context
        // do nothing.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The runtime check here is what guards the call; the SuppressLint annotation only
        // silences lint.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.logInfo(TAG, "answerCall: no ANSWER_PHONE_CALLS permission");
            return;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager != null) {
            try {
                // Failures such as a SecurityException are logged rather than thrown.
                telecomManager.acceptRingingCall();
            } catch (Exception e) {
                LogUtils.logInfo(TAG, "answerCall: " + e.getMessage());
            }
        }
    }

    /**
     * 手机上已接听来电：排队通知 GTS5 手表（接听）
     */
    public static void notifyOffhook(Context context) {
        // Queued so the command waits for any running GTS5 task; TaskQueue runs doTask on the main
        // thread.
        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
            @Override
            public void doTask() {
                DeviceDataLoader2.sendPhoneControl(CallControlType.Answer, "");
            }

            @Override
            public void onTaskFinished() {
            }
        });
    }

    /**
     * 读取手机通讯录（姓名与号码），没有读取权限时返回空列表
     */
    public static List<PhoneDto> getPhoneContacts(Context context) {
        List<PhoneDto> phoneDtos = new ArrayList<>();
        // Without READ_CONTACTS the list is empty, the same as for a phone with no contacts.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return phoneDtos;
        }
        ContentResolver resolver = context.getContentResolver();
        // The column order matters: the loop reads the name at index 0 and the number at index 1
        // by position.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The Phone table has one row per number, so a contact with two numbers yields two entries
        // with the same name.
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String telPhone = cursor.getString(1);
                    // Rows without a number are skipped. An unnamed number uses itself as the
                    // name, so "12345" becomes ("12345", "12345").
                    if (TextUtils.isEmpty(telPhone)) {
                        continue;
                    }
                    phoneDtos.add(new PhoneDto(TextUtils.isEmpty(name) ? telPhone : name, telPhone));
                }
            }
        } catch (Exception e) {
            // Entries read before the failure are kept and returned.
            LogUtils.logInfo(TAG, "getPhoneContacts: " + e.getMessage());
        }
        return phoneDtos;
    }
}
