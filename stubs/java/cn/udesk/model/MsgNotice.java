/*
 * Stand-in for Udesk customer-service SDK cn.udesk.model.MsgNotice: a new-message notice (a type only in the app).
 */
package cn.udesk.model;

public class MsgNotice {
}
