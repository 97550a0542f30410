/*
 * Stand-in for the agency library's result description: its order and how it ended.
 */
package fr.sedona.volley.manager;

import com.android.volley.Request;

public class ResultInfo {

    public enum CODE_QUERY {
        SUCCESS, NETWORK_ERROR, SERVER_ERROR, PARSE_ERROR
    }

    public Request.STATUS_RESULT orderResult;
    public CODE_QUERY codeQuery;

    public ResultInfo(Request.STATUS_RESULT orderResult, CODE_QUERY codeQuery) {
        this.orderResult = orderResult;
        this.codeQuery = codeQuery;
    }

    public boolean isSuccess() {
        return codeQuery == CODE_QUERY.SUCCESS;
    }
}
