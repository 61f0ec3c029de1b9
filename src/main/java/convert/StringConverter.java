package convert;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The body of an answer as text; null when there is no body.
 */
public class StringConverter implements Converter<String> {

    @Override
    public String convertResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return body.string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
