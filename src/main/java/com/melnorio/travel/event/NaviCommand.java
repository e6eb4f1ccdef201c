/*
 * Carries one command string, with START_NAVI and STOP_NAVI as the two defined values, though the
 * constructor accepts any string.
 */
package com.melnorio.travel.event;

public class NaviCommand {

    public static final String START_NAVI = "startNavi";
    public static final String STOP_NAVI = "stopNavi";

    private String command;

    public NaviCommand(String command) {
        this.command = command;
    }


    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }


}
