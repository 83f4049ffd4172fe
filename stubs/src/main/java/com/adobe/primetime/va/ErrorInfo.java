// Stand-in for the Adobe Primetime video heartbeat library (com.adobe.primetime.*), which is not served: a plain reporting stand-in, called members only.
package com.adobe.primetime.va;

public class ErrorInfo {
    private final String message;
    private final String details;

    public ErrorInfo(String message, String details) {
        this.message = message;
        this.details = details;
    }

    public String getMessage() { return message; }
    public String getDetails() { return details; }
}
