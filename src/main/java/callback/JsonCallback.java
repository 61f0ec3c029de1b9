/*
 * Turns a response body into a T with Gson, first passing the text through ResponseDecoder when
 * OkGo decoding is on. The target type comes from the type field, else the clazz field, else the
 * type argument on the subclass's generic superclass.
 */
package callback;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import oms.mmc.util.ResponseDecoder;

import com.lzy.okgo.OkGo;

public abstract class JsonCallback<T> extends BaseCallback<T> {

    private Type type;
    private Class<T> clazz;

    @Override
    public T convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // A missing body yields null without any parsing.
        if(body == null)return null;
        Gson gson = new Gson();
        String s = body.string();
        //开启时会先解码
        if(OkGo.getInstance().isDecodeEnabled()){
            s = ResponseDecoder.decode(s);
        }
        T data;
        if(type == null){
            if(clazz == null){
                // For an anonymous subclass declared as JsonCallback<List<User>>, this yields
                // List<User>, so Gson keeps the element type; the cast needs the direct superclass
                // to be parameterized.
                Type genType = getClass().getGenericSuperclass();
                Type type = ((ParameterizedType)genType).getActualTypeArguments()[0];
                data = gson.fromJson(s, type);
            }else{
                data = gson.fromJson(s, clazz);
            }
        }else{
            data = gson.fromJson(s, type);
        }
        response.close();
        return data;
    }
}
