/*
 * Sends two requests through LoginRequest and reads each outcome from an AppDriver.Reply. A code
 * request must come back with 2000 and leave a code for that phone in State. A password login for
 * an unregistered phone must come back with no data, code 3005 and its message, which showResMsg
 * then toasts. State.badSigns is read first and must be unchanged after both requests.
 */
package com.dm.dsh.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dm.dsh.AppDriver;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B5: requests go out signed and data-encoded by the interceptors; a refusal reaches onFailed with its message. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void signedRequestIsUnderstoodAndARefusalCarriesTheServersCodeAndMessage() {
        AppDriver.start();
        int badSigns = State.badSigns;
        AppDriver.Reply<VerCodeBean> sent = new AppDriver.Reply<>();
        LoginRequest.sendVerificationCode(1, "13900000001", sent);
        AppDriver.waitFor(() -> sent.done);
        assertEquals(2000, sent.code);
        // The code is stored in State under the phone number it was sent to.
        assertNotNull(State.lastCode("13900000001"));
        assertEquals(badSigns, State.badSigns);

        AppDriver.Reply<UserInfoBean> login = new AppDriver.Reply<>();
        LoginRequest.loginPassword("13900000002", "abc123", "120.1551,30.2741", login);
        AppDriver.waitFor(() -> login.done);
        assertNull(login.data);
        assertEquals(3005, login.code);
        assertEquals("该手机号未注册", login.message);
        // Toasts the message of the latest reply, which here is the refusal.
        BaseRequest.showResMsg();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(badSigns, State.badSigns);
    }
}
