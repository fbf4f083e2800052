/*
 * Maps a numeric error code from the server to the id of a string resource for display. The result
 * is an R.string resource id, not the text, so a caller still resolves it through Android
 * resources. The class is marked deprecated, so each reference to it draws a compiler deprecation
 * warning.
 */
package com.ellevo.julyonline.api;

import com.ellevo.julyonline.R;

/**
 * Error工具类
 */
@Deprecated
public class ApiError {

    /**
     * Switches on exact codes from the 4000, 5000 and 17500 ranges. Codes between the listed ones,
     * such as 4001, 4019 or 4029, and any negative or other value fall to the default, so the
     * result is one of the ids named in this switch. For example 4010 returns
     * R.string.api_error_4010, while 4019 returns R.string.api_error_unknown.
     */
    public static int getErrorMsg(int errorId){
        int errorMsg;
        switch (errorId){
            case 4000: errorMsg = R.string.api_error_4000; break;
            case 4003: errorMsg = R.string.api_error_4003; break;
            case 4004: errorMsg = R.string.api_error_4004; break;
            case 4007: errorMsg = R.string.api_error_4007; break;
            case 4008: errorMsg = R.string.api_error_4008; break;
            case 4009: errorMsg = R.string.api_error_4009; break;
            case 4010: errorMsg = R.string.api_error_4010; break;
            case 4011: errorMsg = R.string.api_error_4011; break;
            case 4012: errorMsg = R.string.api_error_4012; break;
            case 4013: errorMsg = R.string.api_error_4013; break;
            case 4014: errorMsg = R.string.api_error_4014; break;
            case 4015: errorMsg = R.string.api_error_4015; break;
            case 4016: errorMsg = R.string.api_error_4016; break;
            case 4017: errorMsg = R.string.api_error_4017; break;
            case 4018: errorMsg = R.string.api_error_4018; break;
            case 4020: errorMsg = R.string.api_error_4020; break;
            case 4021: errorMsg = R.string.api_error_4021; break;
            case 4022: errorMsg = R.string.api_error_4022; break;
            case 4023: errorMsg = R.string.api_error_4023; break;
            case 4024: errorMsg = R.string.api_error_4024; break;
            case 4025: errorMsg = R.string.api_error_4025; break;
            case 4026: errorMsg = R.string.api_error_4026; break;
            case 4027: errorMsg = R.string.api_error_4027; break;
            case 4028: errorMsg = R.string.api_error_4028; break;
            case 4030: errorMsg = R.string.api_error_4030; break;
            case 5001: errorMsg = R.string.api_error_5001; break;
            case 5002: errorMsg = R.string.api_error_5002; break;
            case 5003: errorMsg = R.string.api_error_5003; break;
            case 5004: errorMsg = R.string.api_error_5004; break;
            case 17501: errorMsg = R.string.api_error_17501; break;
            case 17502: errorMsg = R.string.api_error_17502; break;
            case 17503: errorMsg = R.string.api_error_17503; break;
            case 17504: errorMsg = R.string.api_error_17504; break;
            // The catch-all assigns errorMsg on every remaining path, which Java requires before
            // the local can be returned.
            default: errorMsg = R.string.api_error_unknown; break;
        }

        return errorMsg;
    }
}
