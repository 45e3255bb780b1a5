/*
 * Carries a server failure as an unchecked exception whose message is chosen from its numeric
 * error code. The constructors that take a code pass it through getErrorMessage. For each known
 * code, that method looks up a localized string resource through the app context; otherwise it
 * falls back to the caller's text or a generic unknown-error string. Only the code-and-message
 * constructor records the code for getErrorCode, which BaseSubscriber reads to react to specific
 * codes.
 */
package com.live.vipabc.network;

import android.text.TextUtils;

import com.live.vipabc.R;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.LogUtils;

/**
 * 服务异常
 */

public class ApiException extends RuntimeException {

    /**
     * Stays 0 unless the two-argument constructor built this exception, so exceptions from the
     * other constructors report 0.
     */
    private  int errorCode;
    /**
     * Keeps the raw server text. getMessage returns the resolved text passed to super, which
     * differs from this whenever the code is known.
     */
    private String message;
    /**
     * The text is used as is: no code lookup, no logging, and the error code stays 0.
     */
    public ApiException(String message) {
        super(message);
    }



    /**
     * The message is resolved with no fallback text, so an unlisted code yields the generic
     * unknown-error string. The code itself is not stored.
     */
    public ApiException(int errCode) {
        super(getErrorMessage(errCode,null));
    }

    /**
     * Code 20001 with "x" gives the error_code_20001 resource text. Code 40000 with "x" gives "x",
     * and code 40000 with null or "" gives the unknown-error text.
     */
    public ApiException(String message,int errorCode){
        super(getErrorMessage(errorCode,message));
        this.message=message;
        this.errorCode=errorCode;
    }

    /**
     * Static because it is called inside the super(...) argument, where instance methods cannot
     * yet be used. Every code is logged before it is resolved.
     */
    private static String getErrorMessage(int errCode,String message) {
        LogUtils.e("errCode = " + errCode);
        String result;
        switch (errCode) {
            case 10001:
                result = getString(R.string.error_code_10001);
                break;
            case 20001:
                result = getString(R.string.error_code_20001);
                break;
            case 20002:
                result = getString(R.string.error_code_20002);
                break;
            case 20003:
                result = getString(R.string.error_code_20003);
                break;
            case 20004:
                result = getString(R.string.error_code_20004);
                break;
            case 20005:
                result = getString(R.string.error_code_20005);
                break;
            case 20006:
                result = getString(R.string.error_code_20006);
                break;
            case 20007:
                result = getString(R.string.error_code_20007);
                break;
            case 20008:
                result = getString(R.string.error_code_20008);
                break;
            case 20009:
                result = getString(R.string.error_code_20009);
                break;
            case 20010:
                result = getString(R.string.error_code_20010);
                break;
            case 20011:
                result = getString(R.string.error_code_20011);
                break;
            case 20013:
                result = getString(R.string.error_code_20013);
                break;
            case 20020:
                result = getString(R.string.error_code_20020);
                break;
            case 20021:
                result = getString(R.string.error_code_20021);
                break;
            case 30001:
                result = getString(R.string.error_code_30001);
                break;
            case 30006:
                result = getString(R.string.error_code_30006);
                break;
            case 30008:
                result = getString(R.string.error_code_30008);
                break;
            case 31001:
                result = getString(R.string.error_code_31001);
                break;
            case 31007:
                result = getString(R.string.error_code_31007);
                break;
            case 31008:
                result = getString(R.string.error_code_31008);
                break;
            case 32001:
                result = getString(R.string.error_code_32001);
                break;
            case 32002:
                result = getString(R.string.error_code_32002);
                break;
            case 32003:
                result = getString(R.string.error_code_32003);
                break;
            case 32004:
                result = getString(R.string.error_code_32004);
                break;
            case 32005:
                result = getString(R.string.error_code_32005);
                break;
            case 32006:
                result = getString(R.string.error_code_32006);
                break;
            case 32007:
                result = getString(R.string.error_code_32007);
                break;
            case 32008:
                result = getString(R.string.error_code_32008);
                break;
            case 33002:
                result = getString(R.string.error_code_33002);
                break;
            case 33003:
                result = getString(R.string.error_code_33003);
                break;

            case 33004:
                result = getString(R.string.error_code_33004);
                break;
            case 33005:
                result = getString(R.string.error_code_33005);
                break;
            case 33006:
                result = getString(R.string.error_code_33006);
                break;
            case 33007:
                result = getString(R.string.error_code_33007);
                break;
            case 33008:
                result = getString(R.string.error_code_33008);
                break;
            default:

                // TextUtils.isEmpty treats null and "" alike, so the caller's text is used only
                // when it has at least one character.
                result = TextUtils.isEmpty(message) ? getString(R.string.error_code_unknown) : message;
                break;
        }
        return result;
    }

    public int getErrorCode(){
        return errorCode;
    }

    /**
     * Reads from the application-wide context held by AppContextUtil, so resources resolve without
     * a caller-supplied Context.
     */
    public static String getString(int id) {
        return  AppContextUtil.getInstance().getString(id);
    }

}
