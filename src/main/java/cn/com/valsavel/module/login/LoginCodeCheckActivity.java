/*
 * An activity that adds nothing to VerifyCodeCheckActivity and inherits all of its behaviour.
 */
package cn.com.valsavel.module.login;

public class LoginCodeCheckActivity extends VerifyCodeCheckActivity {

}
