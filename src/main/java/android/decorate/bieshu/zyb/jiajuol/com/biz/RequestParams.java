/*
 * String map of request parameters that becomes an OkHttp body in one of two shapes. One is a
 * URL-encoded form; the other is a multipart form where the "file" key holds a local path sent as
 * an image/png part. toString joins URI-encoded key=value pairs with "&" for query strings.
 * Iteration follows HashMap order, so parameter order in every output is not fixed.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.net.Uri;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RequestParams extends HashMap<String, String> {

    private static final MediaType PNG_TYPE = MediaType.parse("image/png");

    /**
     * Created once in the constructor and added to by every toMultipartBody call on this instance.
     */
    MultipartBuilder               multipartBuilder;
    public RequestParams() {
        multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
    }

    public RequestBody toFormBody() {
        List<String> parms = new ArrayList<String>();
        for (Map.Entry<String, String> item : this.entrySet()) {
            // This unencoded text only feeds the debug log; the body itself comes from
            // FormEncodingBuilder below, which encodes the pairs.
            parms.add(String.format("%s=%s", item.getKey(), item.getValue()));
        }
        LogUtil.debug("RequestParams getFormBody:",
                StringUtils.join(parms.toArray(), "&"));

        FormEncodingBuilder formBody = new FormEncodingBuilder();

        for (Map.Entry<String, String> item : this.entrySet()) {
            formBody.add(item.getKey(), item.getValue());

        }
        return formBody.build();

    }

    public RequestBody toMultipartBody() {

        for (Map.Entry<String, String> item : this.entrySet()) {
            if ("file".equals(item.getKey())) {
                // The value is a file path, and the part's filename is its last segment: a value
                // of /tmp/a.png sends filename a.png.
                File file = new File(item.getValue());
                multipartBuilder.addFormDataPart("file",
                        file.getName(),
                        RequestBody.create(PNG_TYPE, file));
            } else {
                multipartBuilder.addFormDataPart(item.getKey(),
                        item.getValue());

            }
        }
        return multipartBuilder.build();

    }


    @Override
    public String toString() {

        List<String> parms = new ArrayList<String>();
        for (Map.Entry<String, String> item : this.entrySet()) {
            // Values are URI-encoded but keys are not; key q with value "a b" becomes q=a%20b.
            parms.add(String.format("%s=%s", item.getKey(), Uri.encode(item.getValue())));
        }
        LogUtil.debug("RequestParams",
                StringUtils.join(parms.toArray(), "&"));

        return StringUtils.join(parms.toArray(), "&");
    }

}
