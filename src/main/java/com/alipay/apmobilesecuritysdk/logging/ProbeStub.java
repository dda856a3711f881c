/*
 * Has no state and only an empty constructor, so creating one has no effect.
 */
package com.alipay.apmobilesecuritysdk.logging;

// Created before a probe or report runs; it holds nothing.
public final class ProbeStub {

    public ProbeStub() {
    }
}
