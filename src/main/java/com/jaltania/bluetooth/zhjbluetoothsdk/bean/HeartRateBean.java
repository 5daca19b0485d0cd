package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Notice switches of the 0x87 reply: three bytes of bits (groupNBitK is bit K of byte N, as
 * RemindSettingsParser reads them). The named switches are the bits of the first group that the
 * screens show: incoming call bit 0, SMS 1, WeChat 3, QQ 4, DingTalk 5, linked 6; they are what
 * CommandBytes.settingsCommand writes back for those bits.
 */
public class HeartRateBean {
    public boolean incoming;
    public boolean sms;
    public boolean wechat;
    public boolean qq;
    public boolean dingtalk;
    public boolean linked;
    public boolean group1Bit0;
    public boolean group1Bit1;
    public boolean group1Bit3;
    public boolean group1Bit4;
    public boolean group1Bit5;
    public boolean group1Bit6;
    public boolean group1Bit7;
    public boolean group2Bit0;
    public boolean group2Bit1;
    public boolean group2Bit2;
    public boolean group2Bit3;
    public boolean group2Bit4;
    public boolean group2Bit5;
    public boolean group2Bit6;
    public boolean group2Bit7;
    public boolean group3Bit0;
    public boolean group3Bit1;
    public boolean group3Bit2;
}
