package errors;

import net.elrarix.CallResult;

/**
 * The error of a failed request, with a message to show.
 */
public class ErrorParser {

    public static Throwable parse(CallResult<?> result) {
        return result.getError() != null ? result.getError() : new Exception(result.getMessage());
    }
}
