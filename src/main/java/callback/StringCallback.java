/*
 * Reads the response body as text through StringConverter, runs it through ResponseDecoder when
 * OkGo decoding is enabled, then closes the response and returns the string.
 */
package callback;

import okhttp3.Response;

import oms.mmc.util.ResponseDecoder;

import com.lzy.okgo.OkGo;

import convert.StringConverter;

public abstract class StringCallback extends BaseCallback<String> {

    private StringConverter converter = new StringConverter();

    @Override
    public String convertResponse(Response response)  {
        String s = converter.convertResponse(response);
        //开启时会先解码
        if(OkGo.getInstance().isDecodeEnabled()){
            s = ResponseDecoder.decode(s);
        }
        response.close();
        return s;
    }
}
