package com.solsavio.sdk.common;

import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.bean.GrBaseInfo;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class InitTest extends AppTestCase {

    @Test
    public void initReportsSuccessAndFetchesThePrivateKey() {
        startGame();
        assertTrue(game().toString(), game().contains("game onInitResult:0"));
        waitFor("private key", () -> GrBaseInfo.getInstance().getPrivateKey() != null);
        assertNotNull(GrSDK.getInstance().getCustomerBean());
    }
}
