package net.elrarix;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The type Call result.
 *
 * @param <T> the type parameter
 */
public final class CallResult<T> {
    /**
     * Outcome of an OkHttp call. isSuccessful() depends only on whether an error was set.
     */
    private Call call;
    private Response response;
    private Throwable error;
    private boolean isSuccessful;
    private T data;

    /**
     * Gets data.
     *
     * @return the data
     */
    public T getData() {
        return data;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public int getCode() {
        // There is no response when the call failed before one arrived, so -1 stands for "no HTTP
        // status".
        if (response == null) {
            return -1;
        }
        return response.code();
    }

    /**
     * Gets error.
     *
     * @return the error
     */
    public Throwable getError() {
        return error;
    }

    /**
     * Gets call.
     *
     * @return the call
     */
    public Call getCall() {
        return call;
    }

    /**
     * Gets response.
     *
     * @return the response
     */
    public Response getResponse() {
        return response;
    }

    /**
     * Is successful boolean.
     *
     * @return the boolean
     */
    public boolean isSuccessful() {
        // The flag stored by setSuccessful and passed to the factories is not read here. A result
        // counts as successful exactly when no error was set.
        return error == null;
    }

    public String getMessage() {
        // Null when there is no response, the same case in which getCode() returns -1.
        if (response == null) {
            return null;
        }
        return response.message();
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(T data) {
        this.data = data;
    }

    /**
     * Sets error.
     *
     * @param error the error
     */
    public void setError(Throwable error) {
        this.error = error;
    }

    /**
     * Sets successful.
     *
     * @param successful the successful
     */
    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    /**
     * Sets call.
     *
     * @param call the call
     */
    public void setCall(Call call) {
        this.call = call;
    }

    /**
     * Sets response.
     *
     * @param response the response
     */
    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Error call result.
     *
     * @param <T>       the type parameter
     * @param throwable the throwable
     * @return the call result
     */
    public static <T> CallResult<T> error(boolean success, Call call, Response response, Throwable throwable) {
        // Data stays null. A non-null throwable makes isSuccessful() false whatever is passed as
        // success.
        CallResult<T> result = new CallResult<T>();
        result.setSuccessful(success);
        result.setCall(call);
        result.setResponse(response);
        result.setError(throwable);
        return result;
    }

    /**
     * Success call result.
     *
     * @param <T>      the type parameter
     * @param response the response
     * @param t        the t
     * @return the call result
     */
    public static <T> CallResult<T> success(boolean success, T t, Call call, Response response) {
        // The error stays null, so isSuccessful() returns true whatever is passed as success.
        CallResult<T> result = new CallResult<T>();
        result.setSuccessful(success);
        result.setData(t);
        result.setCall(call);
        result.setResponse(response);
        return result;
    }

}
