/*
 * Carries one command string, with SHOW_MSG_POINT and HIDE_MSG_POINT as the two defined values.
 * Nothing checks the value, and the no-argument constructor leaves it null.
 */
package com.melnorio.travel.event;

public class MsgPointCommand {

    public static final String SHOW_MSG_POINT = "showMsgPoint";
    public static final String HIDE_MSG_POINT = "hideMsgPoint";

    private String command;

    public MsgPointCommand() {
    }

    public MsgPointCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
