/*
 * Turns an HTTP response whose JSON body carries an encrypted string field into an object of type
 * T. The body is read, the field is decrypted through AesUtil, and the plaintext is parsed with
 * Gson. The target type is dataType if set, else dataClass, else the type argument a subclass
 * gives this class. Failures yield null, except for malformed outer JSON, which throws
 * JSONException.
 */
package app.fennolix;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import callback.BaseCallback;

public abstract class JsonResponseConverter<T> extends BaseCallback<T> {
    private final String aesKey = "abcdefghijklmnop";
    private Type dataType;
    private Class<T> dataClass;

    @Override
    public T convertResponse(Response response) throws JSONException, IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Gson gson = new Gson();
        // string() consumes the body, so it can be read only once per response.
        String string = body.string();
        JSONObject jsonObject = new JSONObject(string);
        String str = jsonObject.optString("");
        String decrytStr = AesUtil.decryptAes(str, "", "");
        if (decrytStr == null) {
            return null;
        }
        try {
            Type type;
            if (this.dataType == null) {
                if (this.dataClass == null) {
                    // 未指定类型时取子类声明的泛型参数
                    type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                } else {
                    return gson.fromJson(decrytStr, this.dataClass);
                }
            } else {
                type = this.dataType;
            }
            return gson.fromJson(decrytStr, type);
        } catch (Exception e) {
            return null;
        }
    }

}
