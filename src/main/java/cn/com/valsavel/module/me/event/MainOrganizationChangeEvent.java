package cn.com.valsavel.module.me.event;

/**
 * <dl>
 *     <dt><b>Description:</b></dt>
 *     <dd>机构变化 主页面跟着变化</dd>
 * </dl>
 */
public class MainOrganizationChangeEvent {
}
