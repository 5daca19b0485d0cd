/*
 * Persists one Parcelable in SharedPreferences. marshallParcelable flattens it to bytes, and
 * saveParcel stores them Base64-encoded under a single key in the "sp_parcel" file. readParcel
 * decodes the bytes and rebuilds the object, and clearParcel wipes the file. Only one object is
 * kept, each save overwrites the last, and readParcel expects saveParcel to have run first.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * 序列化对象
 */
public class ParcelUtils {

    /**
     * 数据通道
     *
     * @return Parcel
     */
    private static Parcel unmarshallParcel(byte[] data) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        // unmarshall leaves the read position at the end of the data, so it is rewound before
        // readValue.
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * 把对象写入到内存
     *
     * @param object 序列化对象
     * @return byte[]
     */
    public static byte[] marshallParcelable(Parcelable object) {
        // 创建通道
        Parcel parcel = Parcel.obtain();
        // 数据存储位置
        parcel.setDataPosition(0);
        // 写入数据
        parcel.writeValue(object);
        // 写入内存
        byte[] data = parcel.marshall();
        // 回收
        parcel.recycle();
        // writeValue prefixes a type tag, which readValue in readParcel needs to choose how to
        // rebuild the object.
        return data;
    }

    /**
     * SharePreferences持久化
     * 序列化保存
     *
     * @param context 上下文
     * @param byteData 数据
     */
    public static void saveParcel(Context context, byte[] byteData) {
        SharedPreferences spParcel = context.getSharedPreferences("sp_parcel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spParcel.edit();
        // SharedPreferences stores strings, so the bytes go in as Base64 text; apply writes to
        // disk asynchronously.
        editor.putString("parcel_key", Base64.encodeToString(byteData, Base64.DEFAULT));
        editor.apply();
    }

    /**
     * 序列化读取
     *
     * @param context 上下文
     * @return Object
     */
    public static Object readParcel(Context context) {
        SharedPreferences spParcel = context.getSharedPreferences("sp_parcel", Context.MODE_PRIVATE);
        String value = spParcel.getString("parcel_key", "");
        Parcel parcel = unmarshallParcel(Base64.decode(value.getBytes(), Base64.DEFAULT));
        // The context's class loader lets readValue find the app's own Parcelable classes.
        Object result = parcel.readValue(context.getClassLoader());
        parcel.recycle();
        return result;
    }

    /**
     * 清除
     */
    public static void clearParcel(Context context) {
        SharedPreferences spParcel = context.getSharedPreferences("sp_parcel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spParcel.edit();
        // clear removes every key in the file, not only the one saveParcel writes.
        editor.clear();
        editor.apply();
    }
}
