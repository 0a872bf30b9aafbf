// Stand-in for the QQ SDK's error report; the stand-ins never fail, so it carries nothing.
package com.tencent.tauth;

/**
 * Has no fields, unlike the QQ SDK's UiError, which carries errorCode, errorMessage and
 * errorDetail.
 */
public class UiError {
}
