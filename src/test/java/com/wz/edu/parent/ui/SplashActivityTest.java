package com.wz.edu.parent.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.wz.edu.parent.BackendTest;

import org.junit.Test;

public class SplashActivityTest extends BackendTest {

    @Test
    public void startsAndGoesToLoginWithoutAStoredUser() {
        start(SplashActivity.class);
        waitFor("the login screen", new Condition() {
            @Override
            public boolean holds() {
                Intent next = nextStarted();
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }
}
