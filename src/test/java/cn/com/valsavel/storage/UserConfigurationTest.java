/*
 * Checks that UserConfiguration.clearUserInfo ends the login and empties the session while keeping
 * the saved account and password, so the login form can be filled again.
 */
package cn.com.valsavel.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserConfigurationTest {

    @Test
    public void clearUserInfoEndsTheLoginButKeepsAccountAndPassword() {
        UserConfiguration config = UserConfiguration.getInstance();
        // The setters return the configuration, so the four values are saved in one chain; a token
        // and session make isLogined true.
        config.setAccount("admin").setLoginPwd("secret").saveToken("t-1").setSession("s-1");
        assertTrue(UserConfiguration.isLogined());

        UserConfiguration.clearUserInfo();

        assertFalse(UserConfiguration.isLogined());
        // The session is cleared to an empty string, not null.
        assertEquals("", config.getSession());
        assertEquals("admin", config.getAccount());
        assertEquals("secret", config.getLoginPwd());
    }
}
