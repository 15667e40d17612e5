/*
 * Gives each JUnit test its own BackendStandIn, started before the test runs and stopped after it,
 * so no backend state carries from one test to the next.
 */
package com.mellavan.mssclient;

import com.mellavan.mssclient.backend.BackendStandIn;

import org.junit.rules.ExternalResource;

import java.io.IOException;

/** The backend stand-in for one test: started before it, stopped after it. */
public class BackendRule extends ExternalResource {

    private BackendStandIn backend;

    @Override
    protected void before() throws Throwable {
        backend = BackendStandIn.start();
    }

    @Override
    protected void after() {
        try {
            backend.stop();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null until before() has run.
     */
    public BackendStandIn get() {
        return backend;
    }
}
