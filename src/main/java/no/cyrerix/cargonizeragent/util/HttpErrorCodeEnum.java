/*
 * Pairs each HTTP error status number with a text to show for it, read through getErrorCode and
 * getMessage. No lookup by number is defined here, so callers find an entry by scanning values().
 * Both fields can be changed through the setters. Each constant is a single shared instance, so
 * such a change is seen by every later reader.
 */
package no.cyrerix.cargonizeragent.util;

public enum HttpErrorCodeEnum {
    /**
     * The messages of the entries from 400 through 451 begin with a space, while those from 460
     * upward do not, so text formed by appending a message directly to its number is spaced
     * differently in the two groups.
     */
    Error400(400, " Bad Request"),Error401(401, " Unauthorized"),Error402(402, " Payment Required"),
    /**
     * Unlike the other entries, 403 carries a support text instead of the standard reason phrase.
     */
    Error403(403, " There is a issue with your license, please contact support: +47 5550 0100"),Error404(404, " Not Found"),Error405(405, " Method Not Allowed"),
    Error406(406, " Not Acceptable"),Error407(407, " Proxy Authentication Required"),Error408(408, " Request Timeout"),Error409(409, " Conflict"),
    Error410(410, " Gone"),Error411(411, " Length Required"),Error412(412, " Precondition Failed"),Error413(413, " Payload Too Large"),
    Error414(414, " URI Too Long"),Error415(415, " Unsupported Media Type"),Error416(416, " Range Not Satisfiable"),Error417(417, " Expectation Failed"),
    Error418(418, " I'm a Teapot"),Error421(421, " Misdirected Request"),Error422(422, " Unprocessable Entity"),Error423(423, " Locked"),
    Error424(424, " Failed Dependency"),Error425(425, " Too Early"),Error426(426, " Upgrade Required"),Error428(428, " Precondition Required"),
    Error429(429, " Too Many Requests"),Error431(431, " Request Header Fields Too Large"),Error451(451, " Unavailable For Legal Reasons"),
    /**
     * 460 and 599 are outside the registered HTTP status codes; their messages describe a client
     * disconnect at a load balancer and a network connect timeout.
     */
    Error460(460, "Client closed the connection with the load balancer before the idle timeout period elapsed"),Error500(500, "Internal Server Error"),
    Error501(501, "Not Implemented"),Error502(502, "Bad Gateway - service down"),Error503(503, "Service Unavailable"),Error504(504, "Gateway Timeout"),
    Error505(505, "HTTP Version Not Supported"),Error506(506, "Variant Also Negotiates"),Error507(507, "Insufficient Storage"),Error508(508, "Loop Detected"),
    Error510(510, "Not Extended"),Error511(511, "Network Authentication Required"),Error599(599, "Network Connect Timeout Error");

    private int errorCode;
    private String message;

    HttpErrorCodeEnum(final int code, final String desc) {
        this.errorCode = code;
        this.message = desc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
