/*
 * Two values for Message.owner, which Message stores but never reads.
 */
package apps.corbelbiz.ifcon.chat;

public enum MessageOwner {

    fromme, tome
}
