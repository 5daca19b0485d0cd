/*
 * Notification sources with protocol codes 0x01 to 0x12, with no code-to-entry lookup.
 */
package com.calrano.bluetoothsdk.data

enum class MessageType(val enumType: Int) {
    Phone(0x01),
    Sms(0x02),
    Mail(0x03),
    Twitter(0x04),
    Facebook(0x05),
    WhatsApp(0x06),
    Line(0x07),
    Skype(0x08),
    QQ(0x09),
    Wechat(0x0A),
    Instagram(0x0B),
    Linkedin(0x0C),
    Messenger(0x0D),
    VK(0x0E),
    Viber(0x0F),
    Telegram(0x10),
    KakaoTalk(0x11),
    Other(0x12),
}
