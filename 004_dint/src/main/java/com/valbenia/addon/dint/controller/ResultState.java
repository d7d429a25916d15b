/*
 * Severity of a connection-test result; DatabaseConfigController returns INFO or ERROR, never
 * WARNING.
 */
package com.valbenia.addon.dint.controller;

/**
 * Display the current state of test connection, have three state INFO, WARNING, ERROR. Information messages appears when test
 * connection is pass. Error messages appears when test connection is unpass.
 *
 */
public enum ResultState {

    INFO,

    WARNING,

    ERROR

}
