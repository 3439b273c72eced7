/*
 * Stand-in for the X5 web view's WebResourceError (com.tencent.smtt): the error of a page load as
 * the platform web view reports it.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
