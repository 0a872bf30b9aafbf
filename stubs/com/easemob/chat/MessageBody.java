// Stand-in for the Easemob chat SDK's message content base.
package com.easemob.chat;

public abstract class MessageBody {
}
