package app.error;

/**
 * A failed request of the Volley sender: the HTTP status (-1 when no answer came) and why.
 */
public class HttpError extends Exception {
    private final int statusCode;

    public HttpError(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
