/*
 * Empty marker type with no fields; only its class distinguishes it.
 */
package cn.com.valsavel.module.me.event;

public class MemberDeleteEvent {
}
