/*
 * Message kinds; Message.send and sendGroup act only on photo and text.
 */
package apps.corbelbiz.ifcon.chat;

public enum MessageType {

    photo, text, location, doc
}
