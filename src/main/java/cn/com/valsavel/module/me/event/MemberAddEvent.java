package cn.com.valsavel.module.me.event;

/**
 * <dl>
 *     <dt><b>Description:</b></dt>
 *     <dd>成员新增</dd>
 * </dl>
 */
public class MemberAddEvent {
}
