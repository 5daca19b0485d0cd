/*
 * Fetches the online dial list and checks for a firmware update over HTTP GET, each on a new
 * background thread, then turns the JSON body into DialCenterDetail or FirmwareUpdate beans. Both
 * methods read the whole body and take its data field. They call the listener with 1 and the
 * result, or with 0 and null on a non-200 status, empty data or a caught exception. The listener
 * runs on the worker thread, not the caller's, so any UI work there must be moved to the main
 * thread.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.FirmwareUpdate;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BaseResponseListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.http.client.url.connection.HttpConnector;

/**
 * File name:Task
 * 类功能说明: 用于完成网络访问  文档解析实体的类
 */

public class Task {

    interface APPService {
        /**
         * The base address comes from the tiyu.server system property when it is set, with a
         * built-in default otherwise. It is fixed once the interface is initialized.
         */
        String SERVER_URL = System.getProperty("tiyu.server", "http://203.0.113.10:8080") + "/api/";
        String FIND_DIALS = "clockDialA/findByDialAsByModel";
        String CHECK_FIRMWARE_UPDATE = "firmware/checkUpdate";
    }



    /**
     * 读取在线表盘分享
     */
    public static  void  fetchDials(final Context context, final String model, final BaseResponseListener mListener){
        // Each call starts its own thread, so concurrent calls run in parallel and their callbacks
        // can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                // model is appended without URL encoding, so it must already be safe inside a
                // query string.
                String path = APPService.SERVER_URL + APPService.FIND_DIALS+"?model="+model;
                try {

                    connection = HttpConnector.openConnection(context, path, "GET");

                    connection.connect();

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        InputStream in = connection.getInputStream();//获取输入流


                        // No charset is given, so the bytes are decoded with the platform default
                        // charset.
                        reader = new BufferedReader(new InputStreamReader(in));

                        StringBuilder mBuilder = new StringBuilder();

                        String line = null;

                        // readLine drops line breaks, so the lines are joined without them; this
                        // does not affect JSON parsing.
                        while ((line = reader.readLine()) != null) {

                            mBuilder.append(line);//将读到的每行数据设置到response中

                        }
                        String responseString = mBuilder.toString();
                        // A body without a data key throws JSONException, which the catch below
                        // turns into a 0 result.
                        String result = new JSONObject(responseString).getString("data");

                        if (TextUtils.isEmpty(result)) {
                            // An empty data string reports failure, while an empty JSON array
                            // reaches the else branch and reports 1 with an empty list.
                            mListener.onResult(0, null);
                        }else {
                            JSONArray mJsonAttay = new JSONArray(result);
                            List<DialCenterDetail> mDials = new ArrayList<>();
                            int index=0;
                            while (index < mJsonAttay.length()){
                                DialCenterDetail centerDetail =new DialCenterDetail();

                                JSONObject object = mJsonAttay.getJSONObject(index);
                                centerDetail.setId(object.getInt("id"));
                                centerDetail.setAdapterId(object.getInt("adapterId"));
                                centerDetail.setName(object.getString("name"));
                                centerDetail.setCustomId(object.getInt("customId"));
                                centerDetail.setFileUrl(object.getString("fileUrl"));
                                centerDetail.setPicUrl(object.getString("picUrl"));
                                String dialSizeString = object.getString("dialSizeString");
                                // Splits on a literal asterisk, escaped because split takes a
                                // regex, so 240*280 gives width 240 and height 280. A size with no
                                // asterisk throws ArrayIndexOutOfBoundsException and a non-number
                                // throws NumberFormatException; both are caught below.
                                centerDetail.setDialWight(Integer.parseInt(dialSizeString.split("\\*")[0]));
                                centerDetail.setDialHeight(Integer.parseInt(dialSizeString.split("\\*")[1]));


                                // One bad element fails the whole call, so the listener never
                                // receives a partial list.
                                mDials.add(centerDetail);
                                index++;
                            }
                            mListener.onResult(1, mDials);
                        }
                    }else {
                        mListener.onResult(0, null);
                    }
                }catch (IOException | JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    mListener.onResult(0, null);
                } finally {
                    //主动关闭流和连接
                    if (reader != null) {
                        // Closing the reader also closes the input stream it wraps. The reader
                        // stays null when the status was not 200 or the request failed earlier.
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();

    }




    /**
     *  固件升级
     */
    public static  void  checkFirmwareUpdate(final Context context, final String model,final String version,  final BaseResponseListener mListener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                // model and version go into the query unencoded, and languageType is sent as the
                // fixed value 1.
                String path = APPService.SERVER_URL + APPService.CHECK_FIRMWARE_UPDATE+"?model="+model+"&version="+version+"&languageType="+1;

                try {

                    connection = HttpConnector.openConnection(context, path, "GET");

                    connection.connect();

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        InputStream in = connection.getInputStream();//获取输入流

                        reader = new BufferedReader(new InputStreamReader(in));

                        StringBuilder mBuilder = new StringBuilder();

                        String line = null;

                        while ((line = reader.readLine()) != null) {

                            mBuilder.append(line);//将读到的每行数据设置到response中

                        }
                        String responseString = mBuilder.toString();
                        String result = new JSONObject(responseString).getString("data");

                        if (result !=null&& !TextUtils.isEmpty(result)) {

                            // data must hold a JSON object; a string that is not one throws
                            // JSONException and yields 0.
                            JSONObject data =new JSONObject(result);
                            FirmwareUpdate mUpdate = new FirmwareUpdate();
                            // getString and getBoolean throw on a missing key, so every field must
                            // be present for a 1 result; there are no defaults.
                            mUpdate.setModel(data.getString("model"));
                            mUpdate.setName(data.getString("name"));
                            mUpdate.setVersion(data.getString("version"));
                            mUpdate.setDescription(data.getString("description"));
                            mUpdate.setFileUrl(data.getString("fileUrl"));
                            mUpdate.setUpdate(data.getBoolean("update"));
                            mUpdate.setForceUpdate(data.getBoolean("forceUpdate"));


                            mListener.onResult(1, mUpdate);
                        }else {
                            mListener.onResult(0, null);
                        }
                    }else {
                        mListener.onResult(0, null);
                    }
                }catch (IOException | JSONException e) {
                    e.printStackTrace();
                    mListener.onResult(0, null);
                } finally {
                    //主动关闭流和连接
                    if (reader != null) {
                        // The reader, when it was opened, is closed before the connection is
                        // released, as in fetchDials.
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();

    }



}
