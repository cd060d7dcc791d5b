package apps.corbelbiz.ifcon.chat;

/**
 * One conversation-list row. timestamp is epoch milliseconds stored as a Double, and msgtype
 * "text" marks a text last message.
 */
public class Conversations {

     String Locid;
     String name;
     String lastmessage;
     Double timestamp;
     String picurl;
     String fromID;
     String msgtype;
     String chattype;
     String toID;
     Boolean isRead;
    String email;

    /**
     * The number shown on the unread badge. The badge is displayed only when the value is above
     * zero.
     */
    long unread=0;

    public Conversations(String locid, String name, String msgtype, String lastmessage, Double timestamp, String picurl, String fromID, Boolean isRead, String chattype, String toID, long unread, String email) {
        Locid = locid;
        this.name = name;
        this.msgtype=msgtype;
        this.lastmessage = lastmessage;
        this.timestamp = timestamp;
        this.picurl = picurl;
        this.fromID = fromID;
        this.isRead = isRead;
        this.chattype = chattype;
        this.toID = toID;
        this.unread=unread;
        this.email=email;
    }
    public String getEmail(){
        return email;
    }
    public String getLocid() {
        return Locid;
    }

    public String getName() {
        return name;
    }

    public String getLastmessage() {
        return lastmessage;
    }

    public Double getTimestamp() {
        return timestamp;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getFromID() {
        return fromID;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getChattype() {
        return chattype;
    }

    public Boolean getRead() {
        return isRead;
    }

    public String getToID() {
        return toID;
    }

    public long getUnread() {
        return unread;
    }
}
