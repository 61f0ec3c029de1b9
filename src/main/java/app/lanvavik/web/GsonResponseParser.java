/*
 * Turns an HTTP response body into a T with Gson. The target type is an explicit Type if one is
 * set, otherwise an explicit Class, otherwise the generic argument that a subclass binds to T.
 */
package app.lanvavik.web;

import com.talvavan.pay.http.GsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import callback.BaseCallback;

public abstract class GsonResponseParser<T> extends BaseCallback<T> {
    private Type type;
    private Class<T> clazz;

    @Override
    public T convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) return null;
        // string() reads the whole body in one go, so the body cannot be read again after this.
        String jsonData = body.string();

        // Gson解析
        Type superClass;
        if (type != null) {
            superClass = type;
        } else if (clazz != null) {
            return GsonUtils.fromJson(jsonData, clazz);
        } else {
            // 未指定类型时取父类的泛型参数
            superClass = getClass().getGenericSuperclass();
            // This only works when a subclass fixes T, as in new GsonResponseParser<Foo>(){}; a
            // raw subclass yields a plain Class here and the cast throws ClassCastException.
            superClass = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        }

        T t = GsonUtils.fromJsonType(jsonData, superClass);
        return t;
    }
}
