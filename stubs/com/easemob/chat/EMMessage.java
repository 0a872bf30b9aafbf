// Stand-in for the Easemob chat SDK's message: sender, receiver and content.
package com.easemob.chat;

public class EMMessage {

    public enum Type {
        TXT
    }

    private MessageBody body;
    private String from;
    private String to;

    /** A message to send as the logged-in user; sendMessage fills in the sender. */
    public static EMMessage createSendMessage(Type type) {
        // The type is ignored here, unlike the SDK's EMMessage, which keeps it for getType.
        return new EMMessage();
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    /** The receiving user id. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }
}
